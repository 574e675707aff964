/*
 * Answers text lookups for one language by calling methods or reading public fields on a single
 * instance of that language's T_ class, with a separate T_en instance as fallback. invokeMethod
 * keeps a cache of methods that returned non-null and a set of names whose fallback also returned
 * null; both last for the bridge's lifetime.
 */
package com.talvovex.slark.common;

import com.talvovex.slark.common.text.model.T_en;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Reflective access to the language specific T_ model class, falling back to
 * T_en where the model class or one of its members is missing.
 */
public class ScriptBridge {

	private final Class<?> defaultClass;
	private final Class<?> modelClass;

	private final Method[] defaultMethods;
	private final Method[] modelMethods;
	private final Object defaultInstance;
	private final Object modelInstance;
	private final HashMap<String, Method> methodCache = new HashMap<String, Method>();
	private final HashSet<String> unimplemented = new HashSet<String>();

	@SuppressWarnings("deprecation")
	public ScriptBridge(String code) {
		
		defaultClass = T_en.class;
		defaultInstance = new T_en();
		
		Class<?> loadedClazz = null;
		try {
			// The code is appended to the class name, so "vi" loads T_vi; a missing class only
			// prints its stack trace, and T_en stands in.
			loadedClazz = ScriptBridge.class.getClassLoader().loadClass("com.talvovex.slark.common.text.model.T_" + code);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		modelClass = (loadedClazz != null ? loadedClazz : T_en.class);

		defaultMethods = defaultClass.getMethods();
		modelMethods = modelClass.getMethods();

		try {
			// Any failure here is rethrown, so a bridge is never built without a model instance.
			modelInstance = modelClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Methods are matched by name only, so among overloads the first whose invoke accepts args
	 * wins, and mismatches are printed and skipped; a result found through the T_en fallback is
	 * not cached, so that lookup repeats on every call.
	 */
	public final Object invokeMethod(String methodName, Object... args) {
		Object value = null;
		Method method = methodCache.get(methodName);
		if (method == null) {

			int i = 0;
			int n = modelMethods.length;
			while (i < n) {
				method = modelMethods[i];
				if (method.getName().equals(methodName)) {
					try {
						value = method.invoke(modelInstance, args);
						if (value != null) {
							methodCache.put(methodName, method);
							return value;
						}
						// Fall back to the default T_en implementation
						int m = defaultMethods.length;
						int j = 0;
						while (j < m) {
							method = defaultMethods[j];
							if (method.getName().equals(methodName)) {
								try {
									value = method.invoke(defaultInstance, args);
									if (value != null) {
										return value;
									} else {
										unimplemented.add(methodName);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							j++;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				i++;
			}

			throw new RuntimeException("T have no method implement for " + methodName);

		} else if(!unimplemented.contains(methodName)){
			try {
				value = method.invoke(modelInstance, args);
				return value;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		throw new RuntimeException("T have no method implement for " + methodName);

	}

	public Object getFieldValue(String field) {
		Object value = null;
		try {
			// Any failure, including a missing or inaccessible field, falls back to T_en, and only
			// a failure there too throws.
			value = modelClass.getField(field).get(modelInstance);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				// Fall back to default value
				value = defaultClass.getField(field).get(defaultInstance);
			} catch (Exception e1) {
				throw new RuntimeException(e1);
			}
		}
		return value;
	}
	
	public String getStringField(String field) {
		return (String) getFieldValue(field);
	}

}
