import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationPlafonnee;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;

/**
 * Calcule les cotisations salariales vieillesse plafonnees pour les CES et vacataires
 * @javabinding.component
 * @javabinding.binding name="cotisations"
 *     descriptions="nom des cotisation vieillesse plafonnees salariales"
 *     directionType="inout"
 *     required="true"
 * @javabinding.binding name="params"
 *     descriptions="parametres de la cotisation vieillesse plafonnee salariale (plafond, taux et assiette)"
 *     directionType="in"
 *     required="true"
 *
 */
public class CES_VieillessePlafonnee_Salariale extends CalculCotisationPlafonnee {
	private static String TAUX = "TXVPCESS";
	private static String TAUX_ASSIETTE = "ASVPCESS";
	private static String PLAFOND_SS = "PLAFMSSS";
	
	public CES_VieillessePlafonnee_Salariale() {
		super();
	}

    public NSDictionary calculer(NSDictionary meresDictionnaire) throws Exception {
        try {
            super.calculer(meresDictionnaire);
            // The ceiling is loaded only while still zero, so once set it is reused on later calls
            // on the same instance.
            if (plafondSS() == 0) {
                preparerParametres();
            }
            // The base is passed signed, unlike the employer version, which uses abs().
            effectuerCalcul(TAUX, TAUX_ASSIETTE,  preparation().payeBssmois());
            return resultats();
        } catch (Exception e) {
            throw e;
        }
    }
    
    /**
     * Private to this class, and not chained to any inherited preparation.
     */
    private void preparerParametres() throws Exception {
        PayeParam param = parametrePourCode(PLAFOND_SS);
        if (param == null) {
            throw new Exception("Pour la classe CES_VieillessePlafonnee_Salariale, le plafond de securite sociale " + PLAFOND_SS + " n'est pas defini");
        }
        // A missing parameter or a null amount stops the computation. A zero amount leaves the
        // ceiling at zero, so it is reloaded on the next call.
        BigDecimal plafondSS = param.pparMontant();
        if (plafondSS == null) {
            throw new Exception("Pour la classe CES_VieillessePlafonnee_Salariale, la valeur du plafond de securite sociale n'est pas definie");
        }
        setPlafondSS(plafondSS.doubleValue());
    }
	
}
