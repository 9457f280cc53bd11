import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationPlafonneeCES;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;

/**
 * Calcule les cotisations patronales vieillesse plafonnees pour les CES et vacataires
 * @javabinding.component
 * @javabinding.binding name="cotisations"
 *     descriptions="nom des cotisation vieillesse plafonnees patronales"
 *     directionType="inout"
 *     required="true"
 * @javabinding.binding name="params"
 *     descriptions="parametres de la cotisation vieillesse plafonnee patronale (plafond, taux et assiette)"
 *     directionType="in"
 *     required="true"
 *
 */
public class CES_VieillessePlafonnee_Patronale extends CalculCotisationPlafonneeCES {

    private static String TAUX = "TXVPCESP";
    private static String TAUX_ASSIETTE = "ASVPCESP";
    private static String PLAFOND_SS = "PLAFMSSS";

    public CES_VieillessePlafonnee_Patronale() {
        super();
    }

    /**
     *
     *
     * @return      le dictionnaire contenant les codes a payer
     */
    public NSDictionary calculer(NSDictionary meresDictionnaire) throws Exception {
        try {
            super.calculer(meresDictionnaire);
            preparerParametres();
            // The absolute value of the base is used, so a negative base is charged on its
            // magnitude.
            effectuerCalcul(TAUX, TAUX_ASSIETTE, preparation().payeBssmois().abs());
            return resultats();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Runs the parent's preparation first, then sets the ceiling last, so this value is the one in
     * place for effectuerCalcul.
     */
    public void preparerParametres() throws Exception {
        super.preparerParametres();
        // A missing ceiling parameter or a null amount stops the computation before any cotisation
        // is added.
        PayeParam param = parametrePourCode(PLAFOND_SS);
        if (param == null) {
            throw new Exception("Pour la classe CES_VieillessePlafonnee_Patronale, le plafond de securite sociale " + PLAFOND_SS + " n'est pas defini");
        }
        BigDecimal plafondSS = param.pparMontant();
        if (plafondSS == null) {
            throw new Exception("Pour la classe CES_VieillessePlafonnee_Patronale, la valeur du plafond de securite sociale n'est pas definie");
        }
        // Stored as a double for the inherited capped calculation.
        setPlafondSS(plafondSS.doubleValue());
    }


}
