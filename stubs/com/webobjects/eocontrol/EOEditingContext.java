// Stand-in for the WebObjects editing context, which no registry serves: it keeps the objects
// inserted into it and hands them back, with no database behind it.
package com.webobjects.eocontrol;

import java.util.ArrayList;
import java.util.List;

public class EOEditingContext {
	private final List<Object> objets = new ArrayList<>();

	public void insertObject(Object objet) {
		objets.add(objet);
	}

	public List<Object> registeredObjects() {
		return objets;
	}
}
