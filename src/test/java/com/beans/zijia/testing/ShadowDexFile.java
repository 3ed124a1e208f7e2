/*
 * A Robolectric shadow of DexFile whose entries() lists the classes of the ARouter routes package
 * found through the test class loader, so code that enumerates dex entries to find route classes
 * sees them. Names are gathered from both directory and jar roots, deduplicated and sorted in a
 * TreeSet, and returned as fully qualified class names.
 */
package com.beans.zijia.testing;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric there is no dex: DexFile's natives return nothing and entries() throws an NPE
 * (mNameList is null), so ARouter's ClassUtils finds no generated route classes. This shadow answers
 * entries() with the classes of ARouter's generated package found on the test class path, which is
 * what the app's dex would list for that package. Registered in src/test/resources/robolectric.properties.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    static final String PACKAGE = "com.alibaba.android.arouter.routes";

    @Implementation
    protected Enumeration<String> entries() {
        TreeSet<String> names = new TreeSet<>();
        String dir = PACKAGE.replace('.', '/');
        try {
            // A package can be spread over several roots (class folders and jars), so every root
            // is visited.
            Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources(dir);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    // listFiles() returns null when the path is not a readable directory; such a
                    // root is skipped.
                    if (files == null) continue;
                    for (File f : files) {
                        String n = f.getName();
                        // Drops the 6 characters of ".class", so Foo.class becomes PACKAGE +
                        // ".Foo". Only the folder's direct entries are read.
                        if (n.endsWith(".class")) names.add(PACKAGE + "." + n.substring(0, n.length() - 6));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        // Keeps only entries directly in the package. A further '/' after the
                        // package path, as in routes/sub/X.class, means a subpackage, and that
                        // entry is skipped.
                        if (n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0) {
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            // A root that cannot be read fails the whole call rather than returning a partial
            // list.
            throw new IllegalStateException(e);
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {}
}
