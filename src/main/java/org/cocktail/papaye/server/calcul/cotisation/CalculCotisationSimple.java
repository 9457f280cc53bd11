package org.cocktail.papaye.server.calcul.cotisation;

import java.math.BigDecimal;

import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.moteur.ModeleCalcul;

/**
 * Cotisation sur la base telle qu'elle est passee : base x taux d'assiette / 100 x taux / 100.
 * Les autres calculs de cotisation en derivent.
 */
public abstract class CalculCotisationSimple extends ModeleCalcul {

	public void effectuerCalcul(String codeTaux, String codeAssiette, BigDecimal baseAssiette) throws Exception {
		calculerCotisation(codeTaux, codeAssiette, baseAssiette.doubleValue(), 1);
	}

	/**
	 * Ajoute, sous le code du taux, la cotisation sur la base multipliee par coefficient, et son
	 * assiette.
	 */
	protected void calculerCotisation(String codeTaux, String codeAssiette, double base, double coefficient) throws Exception {
		PayeParam param = parametreDefini(codeTaux, false);
		double assiette = base * (parametreDefini(codeAssiette, false).pparTaux().doubleValue() / 100);
		ajouterCotisation(param.code(),
				new BigDecimal(assiette * (param.pparTaux().doubleValue() / 100) * coefficient).setScale(2, BigDecimal.ROUND_HALF_DOWN),
				new BigDecimal(assiette).setScale(2, BigDecimal.ROUND_HALF_DOWN));
	}

	/**
	 * Le parametre valide du code. Leve une exception s'il manque ou si sa valeur demandee
	 * (le montant, sinon le taux) n'est pas definie.
	 */
	protected PayeParam parametreDefini(String code, boolean montant) throws Exception {
		PayeParam param = parametrePourCode(code);
		if (param == null || (montant ? param.pparMontant() : param.pparTaux()) == null)
			throw new Exception("Pour la classe " + nomClasse() + ", le " + (montant ? "montant" : "taux") + " du code " + code + " n'est pas defini");
		return param;
	}

	/** La base limitee au plafond, signe conserve. */
	protected static double limiter(double base, double plafond) {
		return Math.signum(base) * Math.min(Math.abs(base), plafond);
	}
}
