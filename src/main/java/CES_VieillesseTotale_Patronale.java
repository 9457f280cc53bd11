import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationCES;

/**
 * Calcule les cotisations patronales vieillesse totale pour les CES et vacataires
 * @javabinding.component
 * @javabinding.binding name="params"
 *     descriptions="parametres de la cotisation vieillesse totale patronale (taux et assiette)"
 *     directionType="in"
 *     required="true"
 *
 */
public class CES_VieillesseTotale_Patronale extends CalculCotisationCES {
    private static final String TAUX = "TXVTOCSP";
    private static final String TAUX_ASSIETTE = "ASVTOCSP";
    
    public CES_VieillesseTotale_Patronale() {
        super();
    }

    public NSDictionary calculer(NSDictionary meresDictionnaire) throws Exception {
        try {
            super.calculer(meresDictionnaire);
            // Inherited preparation must run after super.calculer and before effectuerCalcul.
            preparerParametres();
            // The absolute value of the base is used, so a negative base is charged on its
            // magnitude.
            effectuerCalcul(TAUX, TAUX_ASSIETTE, preparation().payeBssmois().abs());
            return resultats();
        }
        catch (Exception e) {
            throw e;
        }
    }
}
