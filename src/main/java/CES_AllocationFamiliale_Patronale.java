import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationCES;

/**
 * Calcule les cotisations patronales d'allocations familiales pour les CES et vacataires
 * @javabinding.component
 * @javabinding.binding name="params"
 *     descriptions="parametres des allocations familiales (code taux et code assiette)"
 *     directionType="in"
 *     required="true"
 *
 */
public class CES_AllocationFamiliale_Patronale extends CalculCotisationCES {
	/**
	 * Parameter codes for the rate and the assiette passed to effectuerCalcul.
	 */
	private static String TAUX = "TXALCESP";
	private static String TAUX_ASSIETTE = "ASALCESP";


	public CES_AllocationFamiliale_Patronale() {
		super();
	}

	/**
	 *
	 *
	 *
	 * @return      le dictionnaire contenant les codes a payer
	 */
	public NSDictionary calculer(NSDictionary meresDictionnaire) throws Exception {
		try {
			super.calculer(meresDictionnaire);
			// Inherited preparation must run after super.calculer and before effectuerCalcul.
			preparerParametres();
			// The absolute value of the base is used, so a negative base is charged on its
			// magnitude.
			effectuerCalcul(TAUX, TAUX_ASSIETTE, preparation().payeBssmois().abs());
			return resultats();
		} catch (Exception e) {
			throw e;
		}
	}

}
