/*
 * Translates JSON object keys between short codes and the full keys produced by
 * AdViewUtils.rotateChars, using two lazily built static maps. shortMap goes from full key to
 * code, and longMap is its inverse. initMaps fills both maps before either public method reads
 * them. shortenKeys replaces any top-level key found among the codes with its full key and
 * recurses into the object stored under code "e7". expandKey looks a full key up and returns its
 * code.
 */
package ads.log;

import java.util.HashMap;
import java.util.Iterator;

import ad.interstitial.util.AdViewUtils;
import org.json.JSONObject;

public class KeyShortener {
    // full key -> short code
    static HashMap<String, String> shortMap;
    // short code -> full key
    static HashMap<String, String> longMap;

    /**
     * Builds a new object rather than editing source. For example, {"a5":3,"e7":{"a":1},"zz":2}
     * gives the full keys for "a5" and "e7", keeps "zz", and converts the inner "a" the same way.
     * Keys are matched against the codes in longMap, not against the full keys.
     */
    public static JSONObject shortenKeys(JSONObject source) {
        initMaps();
        try {
            JSONObject ret = new JSONObject();
            Iterator<String> iter = source.keys();
            // nested object key whose contents are mapped recursively
            String nestedKey = shortMap.get(AdViewUtils.rotateChars("rkgen"));
            while(iter.hasNext()) {
                String key = iter.next();
                String outKey = key;
                Object outObj = source.get(key);
                if(longMap.containsKey(key)) {
                    outKey = longMap.get(key);
                }

                if(key.equals(nestedKey)) {
                    // If the value under "e7" is not a JSONObject, getJSONObject throws and the
                    // catch below returns the whole source. A failure inside the recursive call
                    // returns that nested object untranslated.
                    outObj = shortenKeys(source.getJSONObject(nestedKey));
                }
                ret.put(outKey, outObj);
            }
            return ret;
        } catch(Exception e) {
            // Any exception returns the original object, never a partly built one.
            return source;
        }
    }

    /**
     * Runs only on the first call, when shortMap is still null. Each code is distinct, so longMap
     * ends up as an exact inverse of shortMap.
     */
    private static void initMaps() {
        if(shortMap == null) {
            shortMap = new HashMap<String, String>();
            longMap = new HashMap<String, String>();
            shortMap.put(AdViewUtils.rotateChars("pyvpx_fgngr"), "a");
            shortMap.put(AdViewUtils.rotateChars("vag_pyvpx"), "b");
            shortMap.put(AdViewUtils.rotateChars("angvir_pyvpx"), "c");
            shortMap.put(AdViewUtils.rotateChars("onaare_pyvpx"), "d");
            shortMap.put(AdViewUtils.rotateChars("onaare5_pyvpx"), "e");
            shortMap.put(AdViewUtils.rotateChars("erjneq_pyvpx"), "f");
            shortMap.put(AdViewUtils.rotateChars("nq_vagreiny"), "a0");
            shortMap.put(AdViewUtils.rotateChars("nq_gvzre"), "a1");
            shortMap.put(AdViewUtils.rotateChars("nq_creprag"), "a2");
            shortMap.put(AdViewUtils.rotateChars("onaare_gvzr"), "a3");
            shortMap.put(AdViewUtils.rotateChars("onaare_creprag"), "a4");
            shortMap.put(AdViewUtils.rotateChars("nq_vq"), "a5");
            shortMap.put(AdViewUtils.rotateChars("onaare_fvmr"), "a6");
            shortMap.put(AdViewUtils.rotateChars("erjneq_vq"), "a7");
            shortMap.put(AdViewUtils.rotateChars("erjneq_creprag"), "a8");
            shortMap.put(AdViewUtils.rotateChars("angvir_vq"), "a9");
            shortMap.put(AdViewUtils.rotateChars("angvir_creprag"), "b0");
            shortMap.put(AdViewUtils.rotateChars("vag_vq"), "b1");
            shortMap.put(AdViewUtils.rotateChars("vag_creprag"), "b2");
            shortMap.put(AdViewUtils.rotateChars("onaaref_vq"), "b3");
            shortMap.put(AdViewUtils.rotateChars("onaaref_creprag"), "b4");
            shortMap.put(AdViewUtils.rotateChars("fgng"), "b5");
            shortMap.put(AdViewUtils.rotateChars("nqerf"), "b6");
            shortMap.put(AdViewUtils.rotateChars("frpbaq_creprag"), "b7");
            shortMap.put(AdViewUtils.rotateChars("frpbaq_creprag7"), "b8");
            shortMap.put(AdViewUtils.rotateChars("zvergel"), "b9");
            shortMap.put(AdViewUtils.rotateChars("vpba_fgngr"), "c0");
            shortMap.put(AdViewUtils.rotateChars("vpba_gvzr"), "c1");
            shortMap.put(AdViewUtils.rotateChars("vpba_fvmr"), "c2");
            shortMap.put(AdViewUtils.rotateChars("vpba_pyvpx"), "c3");
            shortMap.put(AdViewUtils.rotateChars("vpba_vq"), "c4");
            shortMap.put(AdViewUtils.rotateChars("vpba_creprag"), "c5");
            shortMap.put(AdViewUtils.rotateChars("nq_vasb"), "e0");
            shortMap.put(AdViewUtils.rotateChars("tnzr_vq"), "e1");
            shortMap.put(AdViewUtils.rotateChars("craprag"), "e2");
            shortMap.put(AdViewUtils.rotateChars("fxvc_nq"), "e3");
            shortMap.put(AdViewUtils.rotateChars("zvayriry"), "e4");
            shortMap.put(AdViewUtils.rotateChars("angvir_urvtug"), "e5");
            shortMap.put(AdViewUtils.rotateChars("ntnzr"), "e6");
            shortMap.put(AdViewUtils.rotateChars("rkgen"), "e7");
            shortMap.put(AdViewUtils.rotateChars("angvir_jvqgu"), "e8");
            shortMap.put(AdViewUtils.rotateChars("qrynlpybfr"), "e9");
            shortMap.put(AdViewUtils.rotateChars("onaare_pybfrfvmr"), "f1");
            shortMap.put(AdViewUtils.rotateChars("pybfr_fvmr"), "f2");

            // This runs after every put, so longMap holds all the codes.
            for(String key : shortMap.keySet()) {
                longMap.put(shortMap.get(key), key);
            }
        }
    }

    /**
     * Returns the code when key is a full key in shortMap. Otherwise, including when key is
     * already a code, it returns key unchanged.
     */
    public static String expandKey(String key) {
        initMaps();
        if(shortMap != null && shortMap.containsKey(key)) { return shortMap.get(key); }
        return key;
    }
}
