package app.classloader;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.HashSet;
import java.util.WeakHashMap;

import strings.StringTable;

/**
 * One loader per parent loader. This class's own loader gets a single shared instance, and other
 * parents get weakly cached children.
 */
class IsolatedClassLoader extends ClassLoader {

    /**
     * Never null, because loaderOf maps the bootstrap loader to the system loader.
     */
    private static final ClassLoader parentLoader = loaderOf(IsolatedClassLoader.class);
    private static final WeakHashMap loaderCache = new WeakHashMap();
    private static volatile Method defineClassMethod;
    private static volatile IsolatedClassLoader sharedInstance
            = new IsolatedClassLoader(parentLoader);

    static boolean sameRuntimePackage(Class a, Class b) {
        Package aPackage = a.getPackage();
        Package bPackage = b.getPackage();
        // Compares Package objects by identity, so distinct Package objects count as different
        // packages.
        if (aPackage != bPackage) {
            return false;
        }
        // Handle bootstrap cases
        ClassLoader aLoader = a.getClassLoader();
        ClassLoader bLoader = b.getClassLoader();
        ClassLoader systemLoader = ClassLoader.getSystemClassLoader();
        // A null loader means bootstrap, which counts as equal to the system loader, matching
        // loaderOf.
        if (aLoader == null) {
            return bLoader == null || bLoader == systemLoader;
        } else if (bLoader == null) {
            return aLoader == systemLoader;
        }
        return aLoader == bLoader;
    }

    static IsolatedClassLoader forClass(final Class clazz) {
        ClassLoader parent = loaderOf(clazz);
        if (parentLoader.equals(parent)) {
            // Double-checked under the loaderCache lock. The volatile field makes the published
            // instance visible to other threads.
            if (sharedInstance == null) {
                synchronized (loaderCache) {
                    if (sharedInstance == null) {
                        sharedInstance = new IsolatedClassLoader(parentLoader);
                    }
                }
            }
            return sharedInstance;
        }
        synchronized (loaderCache) {
            // The value sits behind a WeakReference because WeakHashMap holds values strongly. The
            // child references its parent, so a strong value would keep the key alive.
            WeakReference<IsolatedClassLoader> r = (WeakReference<IsolatedClassLoader>) loaderCache.get(parent);
            if (r != null) {
                IsolatedClassLoader isolatedClassLoader = r.get();
                if (isolatedClassLoader != null) {
                    return isolatedClassLoader;
                }
                // Clean out the dead reference
                loaderCache.remove(parent);
            }
            IsolatedClassLoader child = new IsolatedClassLoader(parent);
            loaderCache.put(parent, new WeakReference<IsolatedClassLoader>(child));
            return child;
        }
    }

    private static Method getDefineClassMethod() throws NoSuchMethodException {
        // Lazy double-checked lookup that shares the loaderCache lock. The volatile field makes
        // the published Method visible to other threads.
        if (defineClassMethod == null) {
            synchronized (loaderCache) {
                if (defineClassMethod == null) {
                    defineClassMethod = ClassLoader.class.getDeclaredMethod(
                            StringTable.get(3225),
                            String.class, byte[].class, int.class, int.class, ProtectionDomain.class);
                    // A failure here is ignored. A later invoke then throws and
                    // defineClassInternal falls back to local definition.
                    try {
                        defineClassMethod.setAccessible(true);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return defineClassMethod;
    }

    private static ClassLoader loaderOf(Class clazz) {
        ClassLoader loader = clazz.getClassLoader();
        return loader == null ? ClassLoader.getSystemClassLoader() : loader;
    }

    private final HashSet loadedClassNames = new HashSet();

    private IsolatedClassLoader(ClassLoader parent) {
        super(parent);
    }

    Class defineAndTrack(String name, byte[] bytes) {
        // The name is recorded before defining, so it stays tracked even if the define throws.
        loadedClassNames.add(name);
        return defineClassInternal(name, bytes);
    }

    // Defines the class in the parent loader via reflection, falling back to this loader.
    Class defineClassInternal(String name, byte[] bytes) {
        try {
            Method defineClassMethod = getDefineClassMethod();
            ClassLoader parent = getParent();
            // Defines the whole array (offset 0, full length) with this class's protection domain.
            // Any exception from lookup, access or definition falls through to the local define.
            return (Class) defineClassMethod.invoke(parent, new Object[]{
                    name, bytes, new Integer(0), new Integer(bytes.length), this.getClass().getProtectionDomain()});
        } catch (Exception ignored) {
        }
        // Defining the same name twice in this loader throws LinkageError.
        return defineClass(name, bytes, 0, bytes.length, this.getClass().getProtectionDomain());
    }

    Class findTrackedClass(String name) {
        // Only names passed to defineAndTrack are loaded. Any other name returns null without a
        // lookup.
        if (loadedClassNames.contains(name)) {
            try {
                return loadClass(name, false);
            } catch (ClassNotFoundException e) {
                // ClassNotFoundException is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    // These classes always resolve to the copies visible to this loader's own class.
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Sharing one Class object keeps casts and instanceof working across this loader. A
        // separately loaded copy would be a distinct type.
        if (name.equals(BridgeSupport.class.getName())) {
            return BridgeSupport.class;
        }
        if (name.equals(BridgeInterface.class.getName())) {
            return BridgeInterface.class;
        }
        if (name.equals(BridgeBase.class.getName())) {
            return BridgeBase.class;
        }
        if (name.equals(BridgeContract.class.getName())) {
            return BridgeContract.class;
        }
        return super.loadClass(name, resolve);
    }

}
