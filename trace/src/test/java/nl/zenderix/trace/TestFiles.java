package nl.zenderix.trace;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

/** Example files as workspace files of a project "examples", without a running workspace. */
public class TestFiles {

	public static final String EXAMPLES = new File("../examples").getAbsolutePath();

	/** The example file with this name (or the file at this absolute path), as the editor factories get it. */
	public static IFile file(String name) {
		String location = new File(name).isAbsolute() ? name : EXAMPLES + "/" + name;
		IProject project = (IProject) Proxy.newProxyInstance(TestFiles.class.getClassLoader(), new Class<?>[] { IProject.class },
				(p, m, a) -> m.getName().equals("toString") ? "P/examples" : null);
		return (IFile) Proxy.newProxyInstance(TestFiles.class.getClassLoader(), new Class<?>[] { IFile.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "getLocation": return Path.fromOSString(location);
			case "getFullPath": return new Path("/examples/" + name);
			case "getFileExtension": return name.substring(name.lastIndexOf('.') + 1);
			case "getName": return name;
			case "getProject": return project;
			case "toString": return "L/examples/" + name;
			default: throw new UnsupportedOperationException(m.getName());
			}
		});
	}

	/** Calls a (private) method of the object by name; the handlers keep their analysis code private. */
	public static Object call(Object target, String name, Object... args) throws Exception {
		for (Method m : target.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	/** Reads a (private, static) field. */
	public static Object field(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}
}
