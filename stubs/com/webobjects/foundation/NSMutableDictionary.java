// Stand-in for the WebObjects foundation mutable dictionary, which no registry serves: only the
// members that this project calls.
package com.webobjects.foundation;

public class NSMutableDictionary extends NSDictionary {
	public void setObjectForKey(Object object, Object key) {
		map.put(key, object);
	}
}
