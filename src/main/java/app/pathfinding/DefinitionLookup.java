package app.pathfinding;

import s1.d_2;
import app.render2.l_2;

public interface DefinitionLookup {
    l_2 lookup(String name);

    /**
     * Every lookup is answered from the single repository passed in when this is constructed.
     */
    class RepositoryLookup implements DefinitionLookup {
        public final d_2 repository;

        public RepositoryLookup(d_2 repository) {
            super();
            this.repository = repository;
        }

        @Override
        public l_2 lookup(String name) {
            return repository.M(name, l_2.class);
        }
    }
}
