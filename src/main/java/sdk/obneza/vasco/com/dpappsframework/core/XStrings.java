/*
 * Serves fixed text values to the rest of the program through static accessors. Each accessor
 * fetches one raw entry from StringTable by a hard-coded integer id and passes it to a single,
 * lazily created instance for resolution. That instance resolves each raw value only once, through
 * decryptString, and keeps the result in a HashMap keyed by the raw value. Later calls with the
 * same raw value then return the stored result, even when they come from a different accessor. The
 * static initializer registers the class with StringTable before any accessor runs. The static
 * stringsEncrypted flag decides whether resolution changes the value or returns it unchanged.
 */
package sdk.obneza.vasco.com.dpappsframework.core;

import java.util.HashMap;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.utils.TextUtils;

/**
 * Instances hold only the cache, and every entry point is static. The private constructor leaves
 * getInstance as the one way to get an object, so a single map serves all the accessors below.
 */
public class XStrings {

    /**
     * Assigned only inside getInstance, on the first accessor call, and never set back to null by
     * this class. It is the sole owner of the decryptedStrings cache, so everything cached so far
     * lives only as long as this reference.
     */
    private static XStrings sharedInstance;

    /**
     * Chooses the branch in decryptString: true sends each raw value through TextUtils.digest, and
     * false returns it unchanged. As a static boolean it starts false. It is read only when a raw
     * value is first resolved, so a cached entry keeps the result produced under the setting in
     * force at that moment.
     */
    private static boolean stringsEncrypted;

    // Caches each resolved string under its raw table value.
    private HashMap<String, String> decryptedStrings = new HashMap<>();

    static {
        // The JVM runs this block once, when the class is initialised, which happens before the
        // first accessor body executes. StringTable therefore receives this class and the argument
        // 77 before any getString call made from here.
        StringTable.init(XStrings.class, 77);
    }

    /**
     * Private, so the only instance is the one getInstance builds. The field initialiser for
     * decryptedStrings runs as part of construction, so the instance starts with an empty map.
     */
    private XStrings() {
    }

    /**
     * Java evaluates getInstance() before the argument expression, so the shared instance exists
     * before StringTable.getString(2949) runs, and the raw entry then goes to getDecryptedString.
     * Example: the first call resolves the raw value and stores it, and the second call finds it
     * with containsKey and returns the stored result without calling decryptString.
     */
    public static String lookupString2949() {
        return getInstance().getDecryptedString(StringTable.getString(2949));
    }

    /**
     * Differs from its neighbours only in the id literal. Renaming the method leaves its result
     * unchanged; only the literal 2950 or the table entry at that id decides what text comes back.
     */
    public static String lookupString2950() {
        return getInstance().getDecryptedString(StringTable.getString(2950));
    }

    public static String lookupString2951() {
        return getInstance().getDecryptedString(StringTable.getString(2951));
    }

    public static String lookupString2952() {
        return getInstance().getDecryptedString(StringTable.getString(2952));
    }

    public static String lookupString2953() {
        return getInstance().getDecryptedString(StringTable.getString(2953));
    }

    public static String lookupString2954() {
        return getInstance().getDecryptedString(StringTable.getString(2954));
    }

    public static String lookupString2955() {
        return getInstance().getDecryptedString(StringTable.getString(2955));
    }

    public static String lookupString2956() {
        return getInstance().getDecryptedString(StringTable.getString(2956));
    }

    public static String lookupString2957() {
        return getInstance().getDecryptedString(StringTable.getString(2957));
    }

    public static String lookupString2958() {
        return getInstance().getDecryptedString(StringTable.getString(2958));
    }

    public static String lookupString2959() {
        return getInstance().getDecryptedString(StringTable.getString(2959));
    }

    /**
     * The table fetch runs on every call, because the cache is keyed by the raw value rather than
     * by id 2960. After the first call, each call therefore costs one getString plus one map
     * lookup.
     */
    public static String lookupString2960() {
        return getInstance().getDecryptedString(StringTable.getString(2960));
    }

    public static String lookupString2961() {
        return getInstance().getDecryptedString(StringTable.getString(2961));
    }

    public static String lookupString2962() {
        return getInstance().getDecryptedString(StringTable.getString(2962));
    }

    public static String lookupString2963() {
        return getInstance().getDecryptedString(StringTable.getString(2963));
    }

    public static String lookupString2964() {
        return getInstance().getDecryptedString(StringTable.getString(2964));
    }

    public static String lookupString2965() {
        return getInstance().getDecryptedString(StringTable.getString(2965));
    }

    public static String lookupString2966() {
        return getInstance().getDecryptedString(StringTable.getString(2966));
    }

    public static String lookupString2967() {
        return getInstance().getDecryptedString(StringTable.getString(2967));
    }

    public static String lookupString2968() {
        return getInstance().getDecryptedString(StringTable.getString(2968));
    }

    public static String lookupString2969() {
        return getInstance().getDecryptedString(StringTable.getString(2969));
    }

    /**
     * No exception handling here: anything thrown by StringTable.getString(2970) or by resolution
     * passes straight to the caller, and nothing is cached for that call.
     */
    public static String lookupString2970() {
        return getInstance().getDecryptedString(StringTable.getString(2970));
    }

    public static String lookupString2971() {
        return getInstance().getDecryptedString(StringTable.getString(2971));
    }

    public static String lookupString2972() {
        return getInstance().getDecryptedString(StringTable.getString(2972));
    }

    public static String lookupString2973() {
        return getInstance().getDecryptedString(StringTable.getString(2973));
    }

    public static String lookupString2974() {
        return getInstance().getDecryptedString(StringTable.getString(2974));
    }

    public static String lookupString2975() {
        return getInstance().getDecryptedString(StringTable.getString(2975));
    }

    public static String lookupString2976() {
        return getInstance().getDecryptedString(StringTable.getString(2976));
    }

    public static String lookupString2977() {
        return getInstance().getDecryptedString(StringTable.getString(2977));
    }

    public static String lookupString2978() {
        return getInstance().getDecryptedString(StringTable.getString(2978));
    }

    public static String lookupString2979() {
        return getInstance().getDecryptedString(StringTable.getString(2979));
    }

    public static String lookupString2980() {
        return getInstance().getDecryptedString(StringTable.getString(2980));
    }

    public static String lookupString2981() {
        return getInstance().getDecryptedString(StringTable.getString(2981));
    }

    public static String lookupString2982() {
        return getInstance().getDecryptedString(StringTable.getString(2982));
    }

    public static String lookupString2983() {
        return getInstance().getDecryptedString(StringTable.getString(2983));
    }

    public static String lookupString2984() {
        return getInstance().getDecryptedString(StringTable.getString(2984));
    }

    /**
     * After the first call, callers receive the same String object that getDecryptedString stored
     * for this raw value, not a fresh copy made per call.
     */
    public static String lookupString2985() {
        return getInstance().getDecryptedString(StringTable.getString(2985));
    }

    public static String lookupString2986() {
        return getInstance().getDecryptedString(StringTable.getString(2986));
    }

    public static String lookupString2987() {
        return getInstance().getDecryptedString(StringTable.getString(2987));
    }

    public static String lookupString2988() {
        return getInstance().getDecryptedString(StringTable.getString(2988));
    }

    public static String lookupString2989() {
        return getInstance().getDecryptedString(StringTable.getString(2989));
    }

    public static String lookupString2990() {
        return getInstance().getDecryptedString(StringTable.getString(2990));
    }

    public static String lookupString2991() {
        return getInstance().getDecryptedString(StringTable.getString(2991));
    }

    public static String lookupString2992() {
        return getInstance().getDecryptedString(StringTable.getString(2992));
    }

    public static String lookupString2993() {
        return getInstance().getDecryptedString(StringTable.getString(2993));
    }

    public static String lookupString2994() {
        return getInstance().getDecryptedString(StringTable.getString(2994));
    }

    public static String lookupString2995() {
        return getInstance().getDecryptedString(StringTable.getString(2995));
    }

    public static String lookupString2996() {
        return getInstance().getDecryptedString(StringTable.getString(2996));
    }

    public static String lookupString2997() {
        return getInstance().getDecryptedString(StringTable.getString(2997));
    }

    public static String lookupString2998() {
        return getInstance().getDecryptedString(StringTable.getString(2998));
    }

    public static String lookupString2999() {
        return getInstance().getDecryptedString(StringTable.getString(2999));
    }

    /**
     * If the table holds the same raw value under 3000 and under some other id, both accessors
     * share one cache entry. The second to run returns the result the first one stored, because
     * getDecryptedString looks up by raw value, not by id.
     */
    public static String lookupString3000() {
        return getInstance().getDecryptedString(StringTable.getString(3000));
    }

    public static String lookupString3001() {
        return getInstance().getDecryptedString(StringTable.getString(3001));
    }

    public static String lookupString3002() {
        return getInstance().getDecryptedString(StringTable.getString(3002));
    }

    public static String lookupString3003() {
        return getInstance().getDecryptedString(StringTable.getString(3003));
    }

    public static String lookupString3004() {
        return getInstance().getDecryptedString(StringTable.getString(3004));
    }

    public static String lookupString3005() {
        return getInstance().getDecryptedString(StringTable.getString(3005));
    }

    public static String lookupString3006() {
        return getInstance().getDecryptedString(StringTable.getString(3006));
    }

    public static String lookupString3007() {
        return getInstance().getDecryptedString(StringTable.getString(3007));
    }

    public static String lookupString3008() {
        return getInstance().getDecryptedString(StringTable.getString(3008));
    }

    public static String lookupString3009() {
        return getInstance().getDecryptedString(StringTable.getString(3009));
    }

    public static String lookupString3010() {
        return getInstance().getDecryptedString(StringTable.getString(3010));
    }

    public static String lookupString3011() {
        return getInstance().getDecryptedString(StringTable.getString(3011));
    }

    public static String lookupString3012() {
        return getInstance().getDecryptedString(StringTable.getString(3012));
    }

    public static String lookupString3013() {
        return getInstance().getDecryptedString(StringTable.getString(3013));
    }

    public static String lookupString3014() {
        return getInstance().getDecryptedString(StringTable.getString(3014));
    }

    public static String lookupString3015() {
        return getInstance().getDecryptedString(StringTable.getString(3015));
    }

    public static String lookupString3016() {
        return getInstance().getDecryptedString(StringTable.getString(3016));
    }

    public static String lookupString3017() {
        return getInstance().getDecryptedString(StringTable.getString(3017));
    }

    public static String lookupString3018() {
        return getInstance().getDecryptedString(StringTable.getString(3018));
    }

    public static String lookupString3019() {
        return getInstance().getDecryptedString(StringTable.getString(3019));
    }

    public static String lookupString3020() {
        return getInstance().getDecryptedString(StringTable.getString(3020));
    }

    public static String lookupString3021() {
        return getInstance().getDecryptedString(StringTable.getString(3021));
    }

    public static String lookupString3022() {
        return getInstance().getDecryptedString(StringTable.getString(3022));
    }

    public static String lookupString3023() {
        return getInstance().getDecryptedString(StringTable.getString(3023));
    }

    public static String lookupString3024() {
        return getInstance().getDecryptedString(StringTable.getString(3024));
    }

    /**
     * Each call reaches the same map through getInstance, so the cache grows by at most one entry
     * per distinct raw value and never shrinks; nothing in this class removes entries.
     */
    public static String lookupString3025() {
        return getInstance().getDecryptedString(StringTable.getString(3025));
    }

    public static String lookupString3026() {
        return getInstance().getDecryptedString(StringTable.getString(3026));
    }

    public static String lookupString3027() {
        return getInstance().getDecryptedString(StringTable.getString(3027));
    }

    public static String lookupString3028() {
        return getInstance().getDecryptedString(StringTable.getString(3028));
    }

    public static String lookupString3029() {
        return getInstance().getDecryptedString(StringTable.getString(3029));
    }

    public static String lookupString3030() {
        return getInstance().getDecryptedString(StringTable.getString(3030));
    }

    public static String lookupString3031() {
        return getInstance().getDecryptedString(StringTable.getString(3031));
    }

    public static String lookupString3032() {
        return getInstance().getDecryptedString(StringTable.getString(3032));
    }

    public static String lookupString3033() {
        return getInstance().getDecryptedString(StringTable.getString(3033));
    }

    public static String lookupString3034() {
        return getInstance().getDecryptedString(StringTable.getString(3034));
    }

    public static String lookupString3035() {
        return getInstance().getDecryptedString(StringTable.getString(3035));
    }

    public static String lookupString3036() {
        return getInstance().getDecryptedString(StringTable.getString(3036));
    }

    public static String lookupString3037() {
        return getInstance().getDecryptedString(StringTable.getString(3037));
    }

    public static String lookupString3038() {
        return getInstance().getDecryptedString(StringTable.getString(3038));
    }

    public static String lookupString3039() {
        return getInstance().getDecryptedString(StringTable.getString(3039));
    }

    public static String lookupString3040() {
        return getInstance().getDecryptedString(StringTable.getString(3040));
    }

    public static String lookupString3041() {
        return getInstance().getDecryptedString(StringTable.getString(3041));
    }

    public static String lookupString3042() {
        return getInstance().getDecryptedString(StringTable.getString(3042));
    }

    public static String lookupString3043() {
        return getInstance().getDecryptedString(StringTable.getString(3043));
    }

    public static String lookupString3044() {
        return getInstance().getDecryptedString(StringTable.getString(3044));
    }

    public static String lookupString3045() {
        return getInstance().getDecryptedString(StringTable.getString(3045));
    }

    public static String lookupString3046() {
        return getInstance().getDecryptedString(StringTable.getString(3046));
    }

    public static String lookupString3047() {
        return getInstance().getDecryptedString(StringTable.getString(3047));
    }

    public static String lookupString3048() {
        return getInstance().getDecryptedString(StringTable.getString(3048));
    }

    public static String lookupString3049() {
        return getInstance().getDecryptedString(StringTable.getString(3049));
    }

    public static String lookupString3050() {
        return getInstance().getDecryptedString(StringTable.getString(3050));
    }

    public static String lookupString3051() {
        return getInstance().getDecryptedString(StringTable.getString(3051));
    }

    public static String lookupString3052() {
        return getInstance().getDecryptedString(StringTable.getString(3052));
    }

    public static String lookupString3053() {
        return getInstance().getDecryptedString(StringTable.getString(3053));
    }

    public static String lookupString3054() {
        return getInstance().getDecryptedString(StringTable.getString(3054));
    }

    public static String lookupString3055() {
        return getInstance().getDecryptedString(StringTable.getString(3055));
    }

    public static String lookupString3056() {
        return getInstance().getDecryptedString(StringTable.getString(3056));
    }

    public static String lookupString3057() {
        return getInstance().getDecryptedString(StringTable.getString(3057));
    }

    public static String lookupString3058() {
        return getInstance().getDecryptedString(StringTable.getString(3058));
    }

    public static String lookupString3059() {
        return getInstance().getDecryptedString(StringTable.getString(3059));
    }

    /**
     * Last numbered accessor before getInstance in the source; the order of methods in the file
     * has no effect on which id each one reads.
     */
    public static String lookupString3060() {
        return getInstance().getDecryptedString(StringTable.getString(3060));
    }

    /**
     * Creates the shared instance the first time any accessor runs, then returns that same object
     * on every later call, so all accessors read and fill one cache. Every accessor calls it
     * before fetching from StringTable, since the call is the receiver of getDecryptedString.
     */
    private static XStrings getInstance() {
        // True only before the first accessor call, because sharedInstance is assigned here and
        // nowhere else in this class.
        if (sharedInstance == null) {
            sharedInstance = new XStrings();
        }
        return sharedInstance;
    }

    /**
     * The numbered accessors resume here after getInstance and follow the same two steps, now with
     * ids from 3061 up; the id literal alone picks the entry.
     */
    public static String lookupString3061() {
        return getInstance().getDecryptedString(StringTable.getString(3061));
    }

    public static String lookupString3062() {
        return getInstance().getDecryptedString(StringTable.getString(3062));
    }

    public static String lookupString3063() {
        return getInstance().getDecryptedString(StringTable.getString(3063));
    }

    public static String lookupString3064() {
        return getInstance().getDecryptedString(StringTable.getString(3064));
    }

    public static String lookupString3065() {
        return getInstance().getDecryptedString(StringTable.getString(3065));
    }

    public static String lookupString3066() {
        return getInstance().getDecryptedString(StringTable.getString(3066));
    }

    public static String lookupString3067() {
        return getInstance().getDecryptedString(StringTable.getString(3067));
    }

    public static String lookupString3068() {
        return getInstance().getDecryptedString(StringTable.getString(3068));
    }

    public static String lookupString3069() {
        return getInstance().getDecryptedString(StringTable.getString(3069));
    }

    public static String lookupString3070() {
        return getInstance().getDecryptedString(StringTable.getString(3070));
    }

    public static String lookupString3071() {
        return getInstance().getDecryptedString(StringTable.getString(3071));
    }

    public static String lookupString3072() {
        return getInstance().getDecryptedString(StringTable.getString(3072));
    }

    public static String lookupString3073() {
        return getInstance().getDecryptedString(StringTable.getString(3073));
    }

    public static String lookupString3074() {
        return getInstance().getDecryptedString(StringTable.getString(3074));
    }

    public static String lookupString3075() {
        return getInstance().getDecryptedString(StringTable.getString(3075));
    }

    public static String lookupString3076() {
        return getInstance().getDecryptedString(StringTable.getString(3076));
    }

    public static String lookupString3077() {
        return getInstance().getDecryptedString(StringTable.getString(3077));
    }

    public static String lookupString3078() {
        return getInstance().getDecryptedString(StringTable.getString(3078));
    }

    public static String lookupString3079() {
        return getInstance().getDecryptedString(StringTable.getString(3079));
    }

    public static String lookupString3080() {
        return getInstance().getDecryptedString(StringTable.getString(3080));
    }

    public static String lookupString3081() {
        return getInstance().getDecryptedString(StringTable.getString(3081));
    }

    public static String lookupString3082() {
        return getInstance().getDecryptedString(StringTable.getString(3082));
    }

    public static String lookupString3083() {
        return getInstance().getDecryptedString(StringTable.getString(3083));
    }

    public static String lookupString3084() {
        return getInstance().getDecryptedString(StringTable.getString(3084));
    }

    public static String lookupString3085() {
        return getInstance().getDecryptedString(StringTable.getString(3085));
    }

    public static String lookupString3086() {
        return getInstance().getDecryptedString(StringTable.getString(3086));
    }

    public static String lookupString3087() {
        return getInstance().getDecryptedString(StringTable.getString(3087));
    }

    public static String lookupString3088() {
        return getInstance().getDecryptedString(StringTable.getString(3088));
    }

    public static String lookupString3089() {
        return getInstance().getDecryptedString(StringTable.getString(3089));
    }

    public static String lookupString3090() {
        return getInstance().getDecryptedString(StringTable.getString(3090));
    }

    public static String lookupString3091() {
        return getInstance().getDecryptedString(StringTable.getString(3091));
    }

    public static String lookupString3092() {
        return getInstance().getDecryptedString(StringTable.getString(3092));
    }

    public static String lookupString3093() {
        return getInstance().getDecryptedString(StringTable.getString(3093));
    }

    public static String lookupString3094() {
        return getInstance().getDecryptedString(StringTable.getString(3094));
    }

    public static String lookupString3095() {
        return getInstance().getDecryptedString(StringTable.getString(3095));
    }

    public static String lookupString3096() {
        return getInstance().getDecryptedString(StringTable.getString(3096));
    }

    public static String lookupString3097() {
        return getInstance().getDecryptedString(StringTable.getString(3097));
    }

    public static String lookupString3098() {
        // Passing an id that StringTable does not hold is left to StringTable.getString: whatever
        // it returns or throws for 3100 reaches getDecryptedString, or the caller, unchanged.
        return getInstance().getDecryptedString(StringTable.getString(3098));
    }

    public static String lookupString3099() {
        return getInstance().getDecryptedString(StringTable.getString(3099));
    }

    public static String lookupString3100() {
        return getInstance().getDecryptedString(StringTable.getString(3100));
    }

    public static String lookupString3101() {
        return getInstance().getDecryptedString(StringTable.getString(3101));
    }

    public static String lookupString3102() {
        return getInstance().getDecryptedString(StringTable.getString(3102));
    }

    public static String lookupString3103() {
        return getInstance().getDecryptedString(StringTable.getString(3103));
    }

    public static String lookupString3104() {
        return getInstance().getDecryptedString(StringTable.getString(3104));
    }

    public static String lookupString3105() {
        return getInstance().getDecryptedString(StringTable.getString(3105));
    }

    public static String lookupString3106() {
        return getInstance().getDecryptedString(StringTable.getString(3106));
    }

    public static String lookupString3107() {
        return getInstance().getDecryptedString(StringTable.getString(3107));
    }

    public static String lookupString3108() {
        return getInstance().getDecryptedString(StringTable.getString(3108));
    }

    public static String lookupString3109() {
        return getInstance().getDecryptedString(StringTable.getString(3109));
    }

    public static String lookupString3110() {
        return getInstance().getDecryptedString(StringTable.getString(3110));
    }

    public static String lookupString3111() {
        return getInstance().getDecryptedString(StringTable.getString(3111));
    }

    public static String lookupString3112() {
        return getInstance().getDecryptedString(StringTable.getString(3112));
    }

    public static String lookupString3113() {
        return getInstance().getDecryptedString(StringTable.getString(3113));
    }

    public static String lookupString3114() {
        return getInstance().getDecryptedString(StringTable.getString(3114));
    }

    public static String lookupString3115() {
        return getInstance().getDecryptedString(StringTable.getString(3115));
    }

    public static String lookupString3116() {
        return getInstance().getDecryptedString(StringTable.getString(3116));
    }

    public static String lookupString3117() {
        return getInstance().getDecryptedString(StringTable.getString(3117));
    }

    public static String lookupString3118() {
        return getInstance().getDecryptedString(StringTable.getString(3118));
    }

    public static String lookupString3119() {
        return getInstance().getDecryptedString(StringTable.getString(3119));
    }

    public static String lookupString3120() {
        return getInstance().getDecryptedString(StringTable.getString(3120));
    }

    public static String lookupString3121() {
        return getInstance().getDecryptedString(StringTable.getString(3121));
    }

    public static String lookupString3122() {
        return getInstance().getDecryptedString(StringTable.getString(3122));
    }

    public static String lookupString3123() {
        return getInstance().getDecryptedString(StringTable.getString(3123));
    }

    public static String lookupString3124() {
        return getInstance().getDecryptedString(StringTable.getString(3124));
    }

    public static String lookupString3125() {
        return getInstance().getDecryptedString(StringTable.getString(3125));
    }

    public static String lookupString3126() {
        return getInstance().getDecryptedString(StringTable.getString(3126));
    }

    public static String lookupString3127() {
        return getInstance().getDecryptedString(StringTable.getString(3127));
    }

    public static String lookupString3128() {
        return getInstance().getDecryptedString(StringTable.getString(3128));
    }

    public static String lookupString3129() {
        return getInstance().getDecryptedString(StringTable.getString(3129));
    }

    public static String lookupString3130() {
        return getInstance().getDecryptedString(StringTable.getString(3130));
    }

    public static String lookupString3131() {
        return getInstance().getDecryptedString(StringTable.getString(3131));
    }

    public static String lookupString3132() {
        return getInstance().getDecryptedString(StringTable.getString(3132));
    }

    public static String lookupString3133() {
        return getInstance().getDecryptedString(StringTable.getString(3133));
    }

    public static String lookupString3134() {
        return getInstance().getDecryptedString(StringTable.getString(3134));
    }

    public static String lookupString3135() {
        return getInstance().getDecryptedString(StringTable.getString(3135));
    }

    public static String lookupString3136() {
        return getInstance().getDecryptedString(StringTable.getString(3136));
    }

    public static String lookupString3137() {
        return getInstance().getDecryptedString(StringTable.getString(3137));
    }

    public static String lookupString3138() {
        return getInstance().getDecryptedString(StringTable.getString(3138));
    }

    public static String lookupString3139() {
        return getInstance().getDecryptedString(StringTable.getString(3139));
    }

    public static String lookupString3140() {
        return getInstance().getDecryptedString(StringTable.getString(3140));
    }

    public static String lookupString3141() {
        return getInstance().getDecryptedString(StringTable.getString(3141));
    }

    public static String lookupString3142() {
        return getInstance().getDecryptedString(StringTable.getString(3142));
    }

    public static String lookupString3143() {
        return getInstance().getDecryptedString(StringTable.getString(3143));
    }

    public static String lookupString3144() {
        return getInstance().getDecryptedString(StringTable.getString(3144));
    }

    public static String lookupString3145() {
        return getInstance().getDecryptedString(StringTable.getString(3145));
    }

    public static String lookupString3146() {
        return getInstance().getDecryptedString(StringTable.getString(3146));
    }

    public static String lookupString3147() {
        return getInstance().getDecryptedString(StringTable.getString(3147));
    }

    public static String lookupString3148() {
        return getInstance().getDecryptedString(StringTable.getString(3148));
    }

    public static String lookupString3149() {
        return getInstance().getDecryptedString(StringTable.getString(3149));
    }

    public static String lookupString3150() {
        return getInstance().getDecryptedString(StringTable.getString(3150));
    }

    public static String lookupString3151() {
        return getInstance().getDecryptedString(StringTable.getString(3151));
    }

    public static String lookupString3152() {
        return getInstance().getDecryptedString(StringTable.getString(3152));
    }

    public static String lookupString3153() {
        // Nothing in the method body depends on the text it returns; to change what callers
        // receive for 3150, only the table entry or this literal needs changing.
        return getInstance().getDecryptedString(StringTable.getString(3153));
    }

    public static String lookupString3154() {
        return getInstance().getDecryptedString(StringTable.getString(3154));
    }

    public static String lookupString3155() {
        return getInstance().getDecryptedString(StringTable.getString(3155));
    }

    public static String lookupString3156() {
        return getInstance().getDecryptedString(StringTable.getString(3156));
    }

    public static String lookupString3157() {
        return getInstance().getDecryptedString(StringTable.getString(3157));
    }

    public static String lookupString3158() {
        return getInstance().getDecryptedString(StringTable.getString(3158));
    }

    public static String lookupString3159() {
        return getInstance().getDecryptedString(StringTable.getString(3159));
    }

    public static String lookupString3160() {
        return getInstance().getDecryptedString(StringTable.getString(3160));
    }

    public static String lookupString3161() {
        return getInstance().getDecryptedString(StringTable.getString(3161));
    }

    public static String lookupString3162() {
        return getInstance().getDecryptedString(StringTable.getString(3162));
    }

    public static String lookupString3163() {
        return getInstance().getDecryptedString(StringTable.getString(3163));
    }

    public static String lookupString3164() {
        return getInstance().getDecryptedString(StringTable.getString(3164));
    }

    public static String lookupString3165() {
        return getInstance().getDecryptedString(StringTable.getString(3165));
    }

    public static String lookupString3166() {
        return getInstance().getDecryptedString(StringTable.getString(3166));
    }

    public static String lookupString3167() {
        return getInstance().getDecryptedString(StringTable.getString(3167));
    }

    public static String lookupString3168() {
        return getInstance().getDecryptedString(StringTable.getString(3168));
    }

    public static String lookupString3169() {
        return getInstance().getDecryptedString(StringTable.getString(3169));
    }

    public static String lookupString3170() {
        return getInstance().getDecryptedString(StringTable.getString(3170));
    }

    public static String lookupString3171() {
        return getInstance().getDecryptedString(StringTable.getString(3171));
    }

    public static String lookupString3172() {
        return getInstance().getDecryptedString(StringTable.getString(3172));
    }

    public static String lookupString3173() {
        return getInstance().getDecryptedString(StringTable.getString(3173));
    }

    public static String lookupString3174() {
        return getInstance().getDecryptedString(StringTable.getString(3174));
    }

    public static String lookupString3175() {
        return getInstance().getDecryptedString(StringTable.getString(3175));
    }

    public static String lookupString3176() {
        return getInstance().getDecryptedString(StringTable.getString(3176));
    }

    public static String lookupString3177() {
        return getInstance().getDecryptedString(StringTable.getString(3177));
    }

    public static String lookupString3178() {
        return getInstance().getDecryptedString(StringTable.getString(3178));
    }

    public static String lookupString3179() {
        return getInstance().getDecryptedString(StringTable.getString(3179));
    }

    public static String lookupString3180() {
        return getInstance().getDecryptedString(StringTable.getString(3180));
    }

    public static String lookupString3181() {
        return getInstance().getDecryptedString(StringTable.getString(3181));
    }

    public static String lookupString3182() {
        return getInstance().getDecryptedString(StringTable.getString(3182));
    }

    public static String lookupString3183() {
        return getInstance().getDecryptedString(StringTable.getString(3183));
    }

    public static String lookupString3184() {
        return getInstance().getDecryptedString(StringTable.getString(3184));
    }

    public static String lookupString3185() {
        return getInstance().getDecryptedString(StringTable.getString(3185));
    }

    public static String lookupString3186() {
        return getInstance().getDecryptedString(StringTable.getString(3186));
    }

    public static String lookupString3187() {
        return getInstance().getDecryptedString(StringTable.getString(3187));
    }

    public static String lookupString3188() {
        return getInstance().getDecryptedString(StringTable.getString(3188));
    }

    public static String lookupString3189() {
        return getInstance().getDecryptedString(StringTable.getString(3189));
    }

    public static String lookupString3190() {
        return getInstance().getDecryptedString(StringTable.getString(3190));
    }

    public static String lookupString3191() {
        return getInstance().getDecryptedString(StringTable.getString(3191));
    }

    public static String lookupString3192() {
        return getInstance().getDecryptedString(StringTable.getString(3192));
    }

    public static String lookupString3193() {
        return getInstance().getDecryptedString(StringTable.getString(3193));
    }

    public static String lookupString3194() {
        return getInstance().getDecryptedString(StringTable.getString(3194));
    }

    public static String lookupString3195() {
        return getInstance().getDecryptedString(StringTable.getString(3195));
    }

    public static String lookupString3196() {
        return getInstance().getDecryptedString(StringTable.getString(3196));
    }

    public static String lookupString3197() {
        return getInstance().getDecryptedString(StringTable.getString(3197));
    }

    public static String lookupString3198() {
        return getInstance().getDecryptedString(StringTable.getString(3198));
    }

    public static String lookupString3199() {
        return getInstance().getDecryptedString(StringTable.getString(3199));
    }

    public static String lookupString3200() {
        return getInstance().getDecryptedString(StringTable.getString(3200));
    }

    public static String lookupString3201() {
        return getInstance().getDecryptedString(StringTable.getString(3201));
    }

    public static String lookupString3202() {
        // 3202 is the highest numbered id here. The named accessors that follow read ids from 4000
        // up, so the two groups never read the same id within this class.
        return getInstance().getDecryptedString(StringTable.getString(3202));
    }

    /**
     * The callers of these named lookups come from another version of the framework, whose table
     * ids are not in the project. Each name gets an id of its own from 4000 on, clear of the ids
     * the code uses, in the same two-step pattern, so that each name keeps a value of its own.
     */
    public static String accountBalance() {
        // Returns whatever the table holds at 4000. With stringsEncrypted false that raw entry is
        // returned as is; otherwise the result of TextUtils.digest on it is returned. Either way,
        // the result is cached after the first call.
        return getInstance().getDecryptedString(StringTable.getString(4000));
    }

    public static String accountBalanceCurrencyUnit() {
        // Reads 4001, so it stays separate from accountBalance even though the names overlap. The
        // two return the same string only if the table stores the same raw value at both ids, and
        // in that case they also share one cache entry.
        return getInstance().getDecryptedString(StringTable.getString(4001));
    }

    public static String accountBalanceValue() {
        return getInstance().getDecryptedString(StringTable.getString(4002));
    }

    public static String activation() {
        return getInstance().getDecryptedString(StringTable.getString(4003));
    }

    public static String activationDeviceCodeKey() {
        return getInstance().getDecryptedString(StringTable.getString(4004));
    }

    public static String activationRegistrationIdKey() {
        return getInstance().getDecryptedString(StringTable.getString(4005));
    }

    public static String activationSignatureKey() {
        return getInstance().getDecryptedString(StringTable.getString(4006));
    }

    public static String alignValue1() {
        // The digit in the name plays no part in the lookup: alignValue1 reads entry 4007,
        // alignValue4 reads 4008 and alignValue8 reads 4009, and no number from the name is passed
        // anywhere.
        return getInstance().getDecryptedString(StringTable.getString(4007));
    }

    public static String alignValue4() {
        return getInstance().getDecryptedString(StringTable.getString(4008));
    }

    public static String alignValue8() {
        return getInstance().getDecryptedString(StringTable.getString(4009));
    }

    public static String appContextKey() {
        return getInstance().getDecryptedString(StringTable.getString(4010));
    }

    public static String causeMessageFormat() {
        // Nothing in this class applies the returned text as a format pattern; causeMessageFormat,
        // like messageFormat and toStringFormat, only hands back the resolved entry at its id,
        // here 4011.
        return getInstance().getDecryptedString(StringTable.getString(4011));
    }

    public static String challenge() {
        return getInstance().getDecryptedString(StringTable.getString(4012));
    }

    public static String clientCreatedPendingTransactionsList() {
        return getInstance().getDecryptedString(StringTable.getString(4013));
    }

    public static String confirmationCode() {
        return getInstance().getDecryptedString(StringTable.getString(4014));
    }

    public static String contextFileNameFormat() {
        // Reads 4015. Any formatting with this value, for example building a file name, happens in
        // callers; this method only resolves and caches the raw entry.
        return getInstance().getDecryptedString(StringTable.getString(4015));
    }

    public static String currentInstanceIdKey() {
        return getInstance().getDecryptedString(StringTable.getString(4016));
    }

    public static String currentStorageIdKey() {
        return getInstance().getDecryptedString(StringTable.getString(4017));
    }

    public static String decryptionErrorMessage() {
        // decryptionErrorMessage (4018), encryptionErrorMessage (4039) and macErrorMessage (4089)
        // read separate ids, so editing one of those table entries leaves the other two results
        // unchanged.
        return getInstance().getDecryptedString(StringTable.getString(4018));
    }

    public static String defaultNotificationSalt() {
        return getInstance().getDecryptedString(StringTable.getString(4019));
    }

    public static String defaultNotificationSaltIV() {
        // Reads 4020, next to defaultNotificationSalt at 4019. The pairing exists only in the
        // names; nothing here ties the two results together or checks one against the other.
        return getInstance().getDecryptedString(StringTable.getString(4020));
    }

    public static String defaultObnezaSalt() {
        return getInstance().getDecryptedString(StringTable.getString(4021));
    }

    public static String defaultObnezaSaltIV() {
        // Same pattern as the other salt pairs: defaultObnezaSalt reads 4021 and
        // defaultObnezaSaltIV reads 4022, each resolved and cached on its own.
        return getInstance().getDecryptedString(StringTable.getString(4022));
    }

    public static String defaultPasswordSalt() {
        return getInstance().getDecryptedString(StringTable.getString(4023));
    }

    public static String defaultPasswordSaltIV() {
        return getInstance().getDecryptedString(StringTable.getString(4024));
    }

    public static String defaultSaltIV() {
        // defaultSaltIV reads 4025, an id apart from every other salt accessor, so it returns the
        // same text as defaultPasswordSaltIV (4024) only if the table entries match.
        return getInstance().getDecryptedString(StringTable.getString(4025));
    }

    public static String defaultValue() {
        return getInstance().getDecryptedString(StringTable.getString(4026));
    }

    public static String domainKey() {
        return getInstance().getDecryptedString(StringTable.getString(4027));
    }

    public static String dp4Mobile() {
        return getInstance().getDecryptedString(StringTable.getString(4028));
    }

    public static String dsappClientEphemeralPublicKeyKey() {
        // The three dsapp accessors read the consecutive ids 4029, 4030 and 4031; each raw value
        // is cached separately unless two of those entries are equal.
        return getInstance().getDecryptedString(StringTable.getString(4029));
    }

    public static String dsappClientEvidenceMessageKey() {
        return getInstance().getDecryptedString(StringTable.getString(4030));
    }

    public static String dsappRegistrationIdKey() {
        return getInstance().getDecryptedString(StringTable.getString(4031));
    }

    public static String encryptedCounterKey() {
        return getInstance().getDecryptedString(StringTable.getString(4032));
    }

    public static String encryptedLicenseActivationMessage() {
        return getInstance().getDecryptedString(StringTable.getString(4033));
    }

    public static String encryptedLicenseActivationMessageKey() {
        return getInstance().getDecryptedString(StringTable.getString(4034));
    }

    public static String encryptedLoginDetailsKey() {
        return getInstance().getDecryptedString(StringTable.getString(4035));
    }

    public static String encryptedNonces() {
        return getInstance().getDecryptedString(StringTable.getString(4036));
    }

    public static String encryptedNotificationIdKey() {
        return getInstance().getDecryptedString(StringTable.getString(4037));
    }

    public static String encryptedServerPublicKey() {
        return getInstance().getDecryptedString(StringTable.getString(4038));
    }

    public static String encryptionErrorMessage() {
        return getInstance().getDecryptedString(StringTable.getString(4039));
    }

    public static String faceAntiSpoofingMode() {
        return getInstance().getDecryptedString(StringTable.getString(4040));
    }

    public static String faceAntiSpoofingResult() {
        return getInstance().getDecryptedString(StringTable.getString(4041));
    }

    public static String faceEnrollment() {
        return getInstance().getDecryptedString(StringTable.getString(4042));
    }

    public static String faceHasAuthenticated() {
        return getInstance().getDecryptedString(StringTable.getString(4043));
    }

    public static String faceModel() {
        return getInstance().getDecryptedString(StringTable.getString(4044));
    }

    public static String faceModelId() {
        return getInstance().getDecryptedString(StringTable.getString(4045));
    }

    public static String faceRecognition() {
        return getInstance().getDecryptedString(StringTable.getString(4046));
    }

    public static String faceSamplesQuality() {
        return getInstance().getDecryptedString(StringTable.getString(4047));
    }

    public static String faceSamplesQualitySimilarity() {
        return getInstance().getDecryptedString(StringTable.getString(4048));
    }

    public static String faceScore() {
        return getInstance().getDecryptedString(StringTable.getString(4049));
    }

    public static String generateSessionKeyIv() {
        return getInstance().getDecryptedString(StringTable.getString(4050));
    }

    public static String initialVector() {
        return getInstance().getDecryptedString(StringTable.getString(4051));
    }

    public static String instanceActivation() {
        return getInstance().getDecryptedString(StringTable.getString(4052));
    }

    public static String instanceActivationMessage() {
        return getInstance().getDecryptedString(StringTable.getString(4053));
    }

    public static String instanceActivationMessageKey() {
        return getInstance().getDecryptedString(StringTable.getString(4054));
    }

    public static String instanceActivationMessages() {
        return getInstance().getDecryptedString(StringTable.getString(4055));
    }

    public static String instanceActivations() {
        return getInstance().getDecryptedString(StringTable.getString(4056));
    }

    public static String itemAlign() {
        return getInstance().getDecryptedString(StringTable.getString(4057));
    }

    public static String itemBold() {
        return getInstance().getDecryptedString(StringTable.getString(4058));
    }

    public static String itemDtfIndex() {
        return getInstance().getDecryptedString(StringTable.getString(4059));
    }

    public static String itemHidden() {
        return getInstance().getDecryptedString(StringTable.getString(4060));
    }

    public static String itemItalic() {
        return getInstance().getDecryptedString(StringTable.getString(4061));
    }

    public static String itemValue() {
        return getInstance().getDecryptedString(StringTable.getString(4062));
    }

    public static String ivrEnabled() {
        return getInstance().getDecryptedString(StringTable.getString(4063));
    }

    public static String ivrParameters() {
        return getInstance().getDecryptedString(StringTable.getString(4064));
    }

    public static String ivrPause() {
        return getInstance().getDecryptedString(StringTable.getString(4065));
    }

    public static String ivrPostd() {
        return getInstance().getDecryptedString(StringTable.getString(4066));
    }

    public static String jsonAccept() {
        // jsonAccept reads 4067, while keyValueAccept reads 4084; likewise jsonContentType (4068)
        // and keyValueContentType (4085). Each pair differs only in its id.
        return getInstance().getDecryptedString(StringTable.getString(4067));
    }

    public static String jsonContentType() {
        return getInstance().getDecryptedString(StringTable.getString(4068));
    }

    public static String jsonCurrentType() {
        return getInstance().getDecryptedString(StringTable.getString(4069));
    }

    public static String jsonDynamicVector() {
        return getInstance().getDecryptedString(StringTable.getString(4070));
    }

    public static String jsonGroupId() {
        return getInstance().getDecryptedString(StringTable.getString(4071));
    }

    public static String jsonInstanceId() {
        return getInstance().getDecryptedString(StringTable.getString(4072));
    }

    public static String jsonInstanceStatus() {
        return getInstance().getDecryptedString(StringTable.getString(4073));
    }

    public static String jsonInstanceType() {
        return getInstance().getDecryptedString(StringTable.getString(4074));
    }

    public static String jsonInstances() {
        return getInstance().getDecryptedString(StringTable.getString(4075));
    }

    public static String jsonIsUnified() {
        return getInstance().getDecryptedString(StringTable.getString(4076));
    }

    public static String jsonPasswordProtected() {
        return getInstance().getDecryptedString(StringTable.getString(4077));
    }

    public static String jsonPostActivationCryptoApplicationIndex() {
        return getInstance().getDecryptedString(StringTable.getString(4078));
    }

    public static String jsonProtectionType() {
        return getInstance().getDecryptedString(StringTable.getString(4079));
    }

    public static String jsonSalt() {
        // jsonSalt reads 4080 and saltKey reads 4107. Despite the related names, each pulls from
        // its own table entry.
        return getInstance().getDecryptedString(StringTable.getString(4080));
    }

    public static String jsonStaticVector() {
        return getInstance().getDecryptedString(StringTable.getString(4081));
    }

    public static String jsonStorageId() {
        return getInstance().getDecryptedString(StringTable.getString(4082));
    }

    public static String jsonVersion() {
        return getInstance().getDecryptedString(StringTable.getString(4083));
    }

    public static String keyValueAccept() {
        return getInstance().getDecryptedString(StringTable.getString(4084));
    }

    public static String keyValueContentType() {
        return getInstance().getDecryptedString(StringTable.getString(4085));
    }

    public static String keyValueSeparator() {
        // keyValueSeparator (4086) and parametersSeparator (4098) are resolved independently, and
        // nothing here checks that they differ; equal raw entries would give both the same cached
        // result.
        return getInstance().getDecryptedString(StringTable.getString(4086));
    }

    public static String licenseActivation() {
        return getInstance().getDecryptedString(StringTable.getString(4087));
    }

    public static String licenseActivationMessageIv() {
        return getInstance().getDecryptedString(StringTable.getString(4088));
    }

    public static String macErrorMessage() {
        return getInstance().getDecryptedString(StringTable.getString(4089));
    }

    public static String macKey() {
        return getInstance().getDecryptedString(StringTable.getString(4090));
    }

    public static String message() {
        return getInstance().getDecryptedString(StringTable.getString(4091));
    }

    public static String messageFormat() {
        return getInstance().getDecryptedString(StringTable.getString(4092));
    }

    public static String nonce() {
        return getInstance().getDecryptedString(StringTable.getString(4093));
    }

    public static String notificationsKey() {
        return getInstance().getDecryptedString(StringTable.getString(4094));
    }

    public static String obnezaFileNameFormat() {
        return getInstance().getDecryptedString(StringTable.getString(4095));
    }

    public static String obnezaGatewayIdKey() {
        return getInstance().getDecryptedString(StringTable.getString(4096));
    }

    public static String obnezaInstanceIdKey() {
        return getInstance().getDecryptedString(StringTable.getString(4097));
    }

    public static String parametersSeparator() {
        return getInstance().getDecryptedString(StringTable.getString(4098));
    }

    public static String pastTransactionsList() {
        return getInstance().getDecryptedString(StringTable.getString(4099));
    }

    public static String pendingTransactionsList() {
        return getInstance().getDecryptedString(StringTable.getString(4100));
    }

    public static String randomGenerationErrorMessage() {
        return getInstance().getDecryptedString(StringTable.getString(4101));
    }

    public static String returnCode() {
        // returnCode reads 4102 and returnCodeKey reads 4103. The Key suffix marks a separate id,
        // not a value derived from returnCode, and the same holds for serverTime/serverTimeKey and
        // userId/userIdKey.
        return getInstance().getDecryptedString(StringTable.getString(4102));
    }

    public static String returnCodeKey() {
        return getInstance().getDecryptedString(StringTable.getString(4103));
    }

    public static String returnMessageKey() {
        return getInstance().getDecryptedString(StringTable.getString(4104));
    }

    public static String rootTag() {
        return getInstance().getDecryptedString(StringTable.getString(4105));
    }

    public static String rootTagNotFoundMessage() {
        return getInstance().getDecryptedString(StringTable.getString(4106));
    }

    public static String saltKey() {
        return getInstance().getDecryptedString(StringTable.getString(4107));
    }

    public static String serverEphemeralPublicKeyKey() {
        return getInstance().getDecryptedString(StringTable.getString(4108));
    }

    public static String serverEvidenceMessageKey() {
        return getInstance().getDecryptedString(StringTable.getString(4109));
    }

    public static String serverPublicKey() {
        return getInstance().getDecryptedString(StringTable.getString(4110));
    }

    public static String serverTime() {
        return getInstance().getDecryptedString(StringTable.getString(4111));
    }

    public static String serverTimeKey() {
        return getInstance().getDecryptedString(StringTable.getString(4112));
    }

    public static String storagePrefix() {
        return getInstance().getDecryptedString(StringTable.getString(4113));
    }

    public static String timeRequestParameterName() {
        // timeRequestParameterName (4114) and timeRequestParameterValue (4115) are fetched by
        // separate calls; combining them into a request is left to callers.
        return getInstance().getDecryptedString(StringTable.getString(4114));
    }

    public static String timeRequestParameterValue() {
        return getInstance().getDecryptedString(StringTable.getString(4115));
    }

    public static String toStringFormat() {
        return getInstance().getDecryptedString(StringTable.getString(4116));
    }

    public static String transaction() {
        return getInstance().getDecryptedString(StringTable.getString(4117));
    }

    public static String transactionIdentifier() {
        return getInstance().getDecryptedString(StringTable.getString(4118));
    }

    public static String transactionItemFormat() {
        return getInstance().getDecryptedString(StringTable.getString(4119));
    }

    public static String transactionName() {
        return getInstance().getDecryptedString(StringTable.getString(4120));
    }

    public static String transactionProcessingDate() {
        return getInstance().getDecryptedString(StringTable.getString(4121));
    }

    public static String transactionProtectionType() {
        return getInstance().getDecryptedString(StringTable.getString(4122));
    }

    public static String transactionRiskStatus() {
        return getInstance().getDecryptedString(StringTable.getString(4123));
    }

    public static String transactionStatus() {
        return getInstance().getDecryptedString(StringTable.getString(4124));
    }

    public static String trueValue() {
        // Returns the resolved text at 4125 as a String. Nothing here parses it to a boolean, so
        // callers compare strings themselves.
        return getInstance().getDecryptedString(StringTable.getString(4125));
    }

    public static String urlDecodeCharset() {
        return getInstance().getDecryptedString(StringTable.getString(4126));
    }

    public static String userId() {
        return getInstance().getDecryptedString(StringTable.getString(4127));
    }

    public static String userIdKey() {
        return getInstance().getDecryptedString(StringTable.getString(4128));
    }

    public static String userProtectionTypeKey() {
        return getInstance().getDecryptedString(StringTable.getString(4129));
    }

    public static String versionKey() {
        return getInstance().getDecryptedString(StringTable.getString(4130));
    }

    public static String xerc() {
        return getInstance().getDecryptedString(StringTable.getString(4131));
    }

    public static String xfad() {
        return getInstance().getDecryptedString(StringTable.getString(4132));
    }

    public static String xmlEncoding() {
        // Last named accessor, at id 4133, the highest id read anywhere in this class.
        return getInstance().getDecryptedString(StringTable.getString(4133));
    }

    /**
     * Resolves one raw table value. With stringsEncrypted true it returns TextUtils.digest(value);
     * otherwise it returns the value itself, so a null or empty raw value comes back unchanged. It
     * stores nothing: getDecryptedString, its only caller in this class, caches whatever this
     * returns.
     */
    protected String decryptString(String value) {
        // The flag is read on each call, so the branch taken is the one in force when a raw value
        // is first resolved. Later calls for that value hit the cache and never reach this test.
        if (stringsEncrypted) {
            return TextUtils.digest(value);
        }
        return value;
    }

    /**
     * Memoises decryptString per raw value: the first call with a given key resolves and stores
     * the result, and later calls return the stored result. Example: calling lookupString2949
     * twice gives one decryptString call, and both calls return the same String object.
     */
    protected String getDecryptedString(String key) {
        // Uses containsKey rather than a null test on get, so a null result from decryptString is
        // also remembered and not resolved again. HashMap also accepts a null key, so a null raw
        // value is cached the same way.
        if (this.decryptedStrings.containsKey(key)) {
            return this.decryptedStrings.get(key);
        }
        // If decryptString throws, the put below never runs, so no entry is stored and the next
        // call for this key tries again.
        String result = decryptString(key);
        // Stored before returning, so the next lookup of the same raw value takes the containsKey
        // branch above. Storing under the raw value rather than the id lets accessors whose
        // entries are equal share this one entry.
        this.decryptedStrings.put(key, result);
        return result;
    }
}
