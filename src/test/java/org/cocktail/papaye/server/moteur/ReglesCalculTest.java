/*
 * Exercises the rules the calculation classes share, each time on a fresh copy of the example
 * properties with only the keys under study changed. It covers thresholds and ceilings multiplied
 * by the number of periods, bases below the threshold, negative bases and assessment rates. It
 * also covers the CES gross pay, choosing a parameter by month, missing parameters, and the
 * launcher going on after an error.
 */
package org.cocktail.papaye.server.moteur;

import static org.cocktail.papaye.server.moteur.CalculsCESTest.element;
import static org.cocktail.papaye.server.moteur.CalculsCESTest.exemple;
import static org.cocktail.papaye.server.moteur.CalculsCESTest.verifier;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.Properties;

import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayePrepa;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.junit.jupiter.api.Test;

import com.webobjects.foundation.NSDictionary;

class ReglesCalculTest {

	@Test
	void seuilsEtPlafondsValentPourChaquePeriode() throws Exception {
		Properties donnees = exemple();
		// Copying period 1 into period 2 makes nbPeriodes 2 with the same months, so every
		// per-period threshold and ceiling doubles.
		for (String cle : new String[] { "nbHeure", "nbJour", "mois", "moisTraitement" })
			donnees.setProperty("periode.2." + cle, donnees.getProperty("periode.1." + cle));
		// Seuil 2 x 992.40, plafond 2 x 2589, Assedic 8 x 2589 : la base 3000 n'atteint plus que le seuil.
		verifier(element("CES_Maladie_Patronale", donnees, "TXMACESP"), "129.95", "1015.20");
		// The ceiling becomes 2 x 2589 = 5178, above 3000, so the whole base is now taxed instead
		// of 2589.
		verifier(element("CES_VieillessePlafonnee_Salariale", donnees, "TXVPCESS"), "202.50", "3000.00");
		// The base 3000 stays under 5178, and 3000 - 1984.80 = 1015.20 remains above the doubled
		// threshold.
		verifier(element("CES_VieillessePlafonnee_Patronale", donnees, "TXVPCESP"), "84.26", "1015.20");
		// The doubled tranche A ceiling of 5178 no longer cuts the 3000 base.
		verifier(element("CES_Ircantec_TrA_Salariale", donnees, "TXIRACSS"), "67.50", "3000.00");
		// 3000 - 5178 is negative, so tranche B adds no element at all.
		assertNull(element("CES_Ircantec_TrB_Salariale", donnees, "TXIRCS2S"));
	}

	@Test
	void baseSousLeSeuilNegativeOuReduite() throws Exception {
		Properties donnees = exemple();
		// 900 is below the 992.40 threshold, so the classes that subtract it add no element.
		donnees.setProperty("preparation.payeBssmois", "900");
		assertNull(element("CES_Maladie_Patronale", donnees, "TXMACESP"));
		assertNull(element("CES_AccidentTravail_Patronale", donnees, "TXATBURP"));
		assertNull(element("CES_Transport_Patronale", donnees, "TXTRANSP"));
		assertNull(element("CES_VieillessePlafonnee_Patronale", donnees, "TXVPCESP"));
		// Le Fnal ne prepare pas le seuil CES : toute la base est cotisee.
		verifier(element("CES_Fnal_Patronale", donnees, "TXFNCESP"), "0.90", "900.00");
		// Seuil sur la moitie du SMIC : 8.27 x 0.5 x 120 = 496.20.
		donnees.setProperty("param.TXBRSMIC.200101", "8.27;0.5");
		// 900 - 496.20 = 403.80 is now taxed.
		verifier(element("CES_Maladie_Patronale", donnees, "TXMACESP"), "51.69", "403.80");

		// A large negative base checks that ceilings and tranches work on the absolute value and
		// keep the minus sign.
		donnees.setProperty("preparation.payeBssmois", "-20000");
		// No ceiling applies, so the whole -20000 is the assessment.
		verifier(element("CES_Maladie_Salariale", donnees, "TXMACESS"), "-150.00", "-20000.00");
		// The Assedic limit is 4 x 2589 = 10356, applied to 20000, and the sign is put back.
		verifier(element("CES_Assedic_Salariale", donnees, "TXASCESS"), "-248.54", "-10356.00");
		// Capped at the single-period ceiling of 2589, keeping the sign.
		verifier(element("CES_VieillessePlafonnee_Salariale", donnees, "TXVPCESS"), "-174.76", "-2589.00");
		verifier(element("CES_Ircantec_TrA_Salariale", donnees, "TXIRACSS"), "-58.25", "-2589.00");
		// Tranche B takes 20000 - 2589 = 17411 and puts the minus sign back.
		verifier(element("CES_Ircantec_TrB_Salariale", donnees, "TXIRCS2S"), "-1035.95", "-17411.00");
		assertNull(element("CES_Fnal_Patronale", donnees, "TXFNCESP"));
		// Le taux d'assiette s'applique avant le taux.
		donnees.setProperty("param.ASVECESS.200101", ";50");
		// -20000 x 50 / 100 = -10000 is the assessment the rate then applies to.
		verifier(element("CES_Veuvage_Salariale", donnees, "TXVECESS"), "-10.00", "-10000.00");
	}

	@Test
	void traitementBrut() throws Exception {
		Properties donnees = exemple();
		// The meres dictionary is kept so that the preparation the class updated can be read back
		// afterwards.
		NSDictionary meres = LanceurCalcul.meres(donnees);
		LanceurCalcul.calculer("CES_TraitementBrut", meres);
		EOPayePrepa preparation = (EOPayePrepa) meres.objectForKey("preparation");
		// TraitementBrut writes the SMIC hourly rate and 86.67 hours into the shared preparation.
		assertEquals(new BigDecimal("8.27"), preparation.payeTauxHoraire());
		assertEquals(new BigDecimal("86.67"), preparation.payeNbHeure());

		// Le SMIC du mois de traitement quand il differe du mois paye, sinon celui en vigueur.
		donnees.setProperty("param.TXBRSMIC.202001", "10;1");
		// When the processing month equals the month paid, the newer parameter applies: 10 x 86.67
		// = 866.70.
		verifier(element("CES_TraitementBrut", donnees, "TRMTBASE"), "866.70", null);
		donnees.setProperty("periode.1.moisTraitement", "201912");
		// A processing month of 201912 differs from the month paid, so the rate for 201912, 8.27,
		// applies again.
		verifier(element("CES_TraitementBrut", donnees, "TRMTBASE"), "716.76", null);

		// Plafond reduit : la reduction ramene le montant a temps plein.
		donnees.setProperty("contrat.utiliserPlafondReduit", "true");
		NSDictionary reduit = element("CES_TraitementBrut", donnees, "TRMTBASE");
		// The reduction 1433.52 is exactly twice the 716.76 amount.
		assertEquals(new BigDecimal("1433.52"), reduit.objectForKey("reduction"));
		assertEquals(new BigDecimal("716.76"), reduit.objectForKey("montantPlafonne"));
		donnees.setProperty("contrat.numQuotRecrutement", "100");
		// At a quota of 100 peutAvoirPlafondReduit is false, so no reduction is stored even with
		// the flag set.
		assertNull(element("CES_TraitementBrut", donnees, "TRMTBASE").objectForKey("reduction"));

		// Le montant du contrat, au prorata des jours.
		donnees.setProperty("contrat.montantMensuelRemu", "1200");
		donnees.setProperty("periode.1.nbJour", "15");
		// The expected 600.00 is half of the contract's 1200 for the 15 days given.
		assertEquals(new BigDecimal("600.00"), element("CES_TraitementBrut", donnees, "TRMTBASE").objectForKey("montant"));

		donnees.setProperty("periode.1.nbHeure", "");
		// An empty hour count becomes null, and the class is expected to throw rather than
		// compute.
		assertThrows(Exception.class, () -> element("CES_TraitementBrut", donnees, "TRMTBASE"));
	}

	@Test
	void parametreEnVigueurPourUnMois() {
		EOPayeCode code = new EOPayeCode("TXBRSMIC");
		PayeParam ancien = new PayeParam(code, 200101, new BigDecimal("8.27"), null);
		PayeParam nouveau = new PayeParam(code, 202001, new BigDecimal("10"), null);
		// The newer parameter is added first, so the choice must come from moisDebut and not from
		// list order.
		code.parametres().add(nouveau);
		code.parametres().add(ancien);
		// Before the earliest start month no parameter applies.
		assertNull(code.parametrePourMois(200012));
		assertEquals(ancien, code.parametrePourMois(201912));
		assertEquals(nouveau, code.parametrePourMois(202001));
		// parametreValide uses the current month, which falls at or after 202001.
		assertEquals(nouveau, code.parametreValide());
	}

	@Test
	void parametreManquant() throws Exception {
		// Chaque classe et un code qu'elle lit, defini sans montant ni taux.
		String[][] cas = {
			{ "CES_Maladie_Salariale", "TXMACESS" },
			{ "CES_Maladie_Salariale", "ASMACESS" },
			{ "CES_Assedic_Salariale", "PLAFMSSS" },
			{ "CES_Maladie_Patronale", "NBHEUCES" },
			{ "CES_Ircantec_TrB_Patronale", "TXIRACSP" },
			{ "CES_Transport_Patronale", "TXTRANSP" },
		};
		// Each case redefines one code as ";" so that both montant and taux are null; the message
		// parametreDefini builds must name both the class and the code.
		for (String[] c : cas) {
			Properties donnees = exemple();
			donnees.setProperty("param." + c[1] + ".200101", ";");
			Exception e = assertThrows(Exception.class, () -> element(c[0], donnees, c[1]));
			assertTrue(e.getMessage().contains(c[0]) && e.getMessage().contains(c[1]), e.getMessage());
		}
		Properties donnees = exemple();
		// A blank rate code becomes null through texte, and AccidentTravail is then expected to
		// throw.
		donnees.setProperty("structure.tauxAccidentTravail", "");
		assertThrows(Exception.class, () -> element("CES_AccidentTravail_Patronale", donnees, "TXATBURP"));
	}

	@Test
	void lanceurContinueApresUneErreur() {
		// Output is captured in memory, which works because lancer returns a status instead of
		// exiting.
		ByteArrayOutputStream sortie = new ByteArrayOutputStream();
		// The unknown class comes first so the test can show the valid one still runs after the
		// error.
		int statut = LanceurCalcul.lancer(new String[] { "exemple/ces.properties", "CES_Inconnu", "CES_TraitementBrut" }, new PrintStream(sortie, true));
		// One failing class is enough to make the status 1.
		assertEquals(1, statut);
		String texte = sortie.toString();
		assertTrue(texte.contains("CES_Inconnu : erreur : CES_Inconnu"), texte);
		assertTrue(texte.contains("CES_TraitementBrut : TRMTBASE montant=716.76"), texte);
		// The preparation line shows the rate and hours that TraitementBrut set in the shared
		// meres.
		assertTrue(texte.contains("Preparation : taux horaire 8.27, heures 86.67"), texte);
	}
}
