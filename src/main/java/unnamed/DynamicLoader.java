/*
 * Resolves classes through a given loader or a fresh URLClassLoader over a file path, then reaches
 * their public fields and no-argument methods. Each method logs and returns null on failure
 * instead of throwing, so callers must null-check each result before passing it to the next step.
 */
package unnamed;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

// Loads classes dynamically and looks up their fields and methods by reflection.
public class DynamicLoader {
	/**
	 * The class is initialized when found; null comes back when loader is null or forName throws
	 * an Exception.
	 */
	public static Class loadClass(ClassLoader loader, String szClass) {
		Logger.debug("Attempting to load: " + szClass, 50);
		if (loader != null) {
			Logger.debug("Loader Created", 50);
			Class newClass;
			try {
				newClass = Class.forName(szClass, true, loader);
				if (newClass != null) {
					Logger.debug("Dynamically loaded " + szClass, 50);
					return newClass;
				}
			} catch (Exception ex) {
				// Logged below
			}
		}
		Logger.debug("Unabled to dynamically load " + szClass, 50);
		return null;
	}
	/**
	 * Directory and path are joined as plain strings with no separator added, so parentDir needs
	 * its own trailing separator; AppConfig.isOnPC picks pcPath over consolePath.
	 */
	public static Class loadPlatformClass(String parentDir, String consolePath, String pcPath, String szClass) {
		return loadJarClass(parentDir, AppConfig.isOnPC ? pcPath : consolePath, szClass);
	}
	public static Class loadJarClass(String parentDir, String szPath, String szClass) {
		File targetPath = new File(parentDir + szPath);
		if (!targetPath.exists()) {
			Logger.debug("Does not exist returning null", 50);
			return null;
		}
		// Each call builds a new loader, so repeated calls can yield separate Class objects for
		// the same name.
		URLClassLoader ol = null;
		try {
			URL jarpath = targetPath.toURL();
			SecurityManager sm = System.getSecurityManager();
			// A denied check throws here and leaves ol null, so the method falls through to return
			// null.
			if (sm != null) {
				sm.checkCreateClassLoader();
			}
			ol = new URLClassLoader(new URL[] {jarpath});
		} catch (Exception ex1) {
			Logger.debug("Unable to load: " + ex1.toString(), 50);
		}
		if (ol != null) {
			try {
				Class newClass = Class.forName(szClass, true, ol);
				if (newClass != null) {
					Logger.debug("Dynamically loaded " + szClass, 50);
					return newClass;
				}
			} catch (Exception ex1) {
				Logger.debug("Unable to load class: " + ex1.toString(), 50);
			}
		}
		Logger.debug("Unabled to dynamically load " + szClass, 50);
		return null;
	}
	public static Field findField(Class newClass, String fieldName) {
		Logger.debug("Attempting to get field " + fieldName, 50);
		try {
			// getField sees only public fields, inherited ones included; a missing field or a null
			// argument ends in the catch and a null return.
			Field targetField = newClass.getField(fieldName);
			Logger.debug("Loaded and returning field", 50);
			return targetField;
		} catch (Exception ex1) {
			Logger.debug("Failed to load field: " + ex1.toString(), 50);
		}
		return null;
	}
	/**
	 * Invoke Method with no args!
	 * @param methodOwner the object to invoke the method on
	 * @param loadedClass the class declaring the method
	 * @param szMethod the method name
	 * @return the method's result, or null if it could not be invoked
	 */
	public static Object invokeMethod(Object methodOwner, Class loadedClass, String szMethod) {
		Logger.debug("About to declare and invoke", 50);
		if (loadedClass != null) {
			try {
				Logger.debug("Attempting to find method " + szMethod, 50);
				// The null parameter list selects the no-argument method; getDeclaredMethod
				// ignores inherited methods.
				Method m = loadedClass.getDeclaredMethod(szMethod, null);
				if (m != null) {
					Logger.debug("Method found and invoking", 50);
					// A void method and a failed call both give null, so null alone does not prove
					// failure.
					return m.invoke(methodOwner, null);
				}
			} catch (Exception ex1) {
				Logger.debug("Exception hit in method call " + ex1.toString(), 50);
			}
		}
		Logger.debug("Unable to find method", 50);
		return null;
	}
}
