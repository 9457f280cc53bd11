import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationCES;

/**
 * Calcule les cotisations patronales maladie pour les CES et vacataires
 * @javabinding.component
 * @javabinding.binding name="params"
 *     descriptions="parametres de la cotisation maladie patronale (taux et assiette)"
 *     directionType="in"
 *     required="true"
 *
 */
public class CES_Maladie_Patronale extends CalculCotisationCES {

	private static String TAUX = "TXMACESP";
	private static String TAUX_ASSIETTE = "ASMACESP";

	public CES_Maladie_Patronale() {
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
