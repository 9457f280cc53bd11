package org.cocktail.papaye.server.calcul.cotisation;

import java.math.BigDecimal;

/**
 * Cotisation transport : le taux de transport, dont seul pourcentTaux pour cent s'applique.
 */
public abstract class CalculCotisationTransport extends CalculCotisationSimple {
	private static String TAUX_TRANSPORT = "TXTRANSP";

	public void effectuerCalcul(String codeAssiette, BigDecimal baseAssiette, double pourcentTaux) throws Exception {
		calculerCotisation(TAUX_TRANSPORT, codeAssiette, baseAssiette.doubleValue(), pourcentTaux / 100);
	}
}
