/*
 * Holds an individual's identity string, set once at construction and returned unchanged.
 */
package org.cocktail.papaye.server.metier.jefy_paye;

public class EOIndividu {
	private final String identite;

	public EOIndividu(String identite) {
		this.identite = identite;
	}

	/** Nom et prenom. */
	public String identite() {
		return identite;
	}
}
