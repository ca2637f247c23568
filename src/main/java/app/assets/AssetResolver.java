package app.assets;

import r1.i_2;

import t1.e_2;

/**
 * Resolves every file name through the shared i_2.e instance.
 */
public class AssetResolver implements e_2 {
    @Override
    public y1.a_2 a(String fileName) {
        return i_2.e.b(fileName);
    }
}
