package org.cocktail.papaye.server.metier.jefy_paye;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;

import com.webobjects.eocontrol.EOEditingContext;

/**
 * Code de paye et ses parametres successifs.
 */
public class EOPayeCode {
	private final String pcodCode;
	private final List<PayeParam> parametres = new ArrayList<>();

	public EOPayeCode(String pcodCode) {
		this.pcodCode = pcodCode;
	}

	public String pcodCode() {
		return pcodCode;
	}

	public List<PayeParam> parametres() {
		return parametres;
	}

	/** Le code de ce nom parmi les objets de l'editing context, null s'il n'y est pas. */
	public static EOPayeCode rechercherCode(EOEditingContext editingContext, String code) {
		for (Object objet : editingContext.registeredObjects()) {
			if (objet instanceof EOPayeCode && ((EOPayeCode) objet).pcodCode().equals(code))
				return (EOPayeCode) objet;
		}
		return null;
	}

	/** Le parametre dont le mois de debut est le plus recent sans depasser ce mois, null si aucun. */
	public PayeParam parametrePourMois(Number moisCode) {
		PayeParam resultat = null;
		for (PayeParam param : parametres) {
			if (param.moisDebut() <= moisCode.intValue() && (resultat == null || param.moisDebut() > resultat.moisDebut()))
				resultat = param;
		}
		return resultat;
	}

	/** Le parametre en vigueur le mois courant. */
	public PayeParam parametreValide() {
		LocalDate aujourdhui = LocalDate.now();
		return parametrePourMois(aujourdhui.getYear() * 100 + aujourdhui.getMonthValue());
	}
}
