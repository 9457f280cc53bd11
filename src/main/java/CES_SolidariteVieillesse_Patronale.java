import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationCES;

/**
 * Calcule les cotisations patronales de solidarite vieillesse pour les CES et vacataires
 * @javabinding.component
 * @javabinding.binding name="params"
 *     descriptions="parametres de la cotisation solidarite vieillesse patronale (taux et assiette)"
 *     directionType="in"
 *     required="true"
 *
 */
public class CES_SolidariteVieillesse_Patronale extends CalculCotisationCES {

	private static String TAUX = "TXSVCESP";
	private static String TAUX_ASSIETTE = "ASSVCESP";

	public CES_SolidariteVieillesse_Patronale() {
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
