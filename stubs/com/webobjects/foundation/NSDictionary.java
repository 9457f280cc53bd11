// Stand-in for the WebObjects foundation dictionary, which no registry serves: only the members
// that this project calls, over a java.util map that keeps the order of insertion.
package com.webobjects.foundation;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public class NSDictionary {
	protected final Map<Object, Object> map = new LinkedHashMap<>();

	public Object objectForKey(Object key) {
		return map.get(key);
	}

	public Enumeration<Object> keyEnumerator() {
		return Collections.enumeration(map.keySet());
	}
}
