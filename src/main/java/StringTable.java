/**
 * Every text of the game: each row is [entry][Language.current], in English, German, French,
 * Italian and Spanish. Entries that nothing reads stay empty.
 */
public final class StringTable {
	/**
	 * EMPTY is one shared array placed in several tables, so changing its contents changes every
	 * row that uses it. Rows are read by position: removing a row, even an empty one, moves every
	 * later index. Each row needs five strings in Language order, because a short row throws
	 * ArrayIndexOutOfBoundsException when indexed with a higher Language.current. langLabels
	 * follows the same order as the columns.
	 */
	private static final String[] EMPTY = new String[]{"", "", "", "", ""};
	/**
	 * One name a language, each in its own language.
	 */
	public static final String[] langLabels = new String[]{"English", "Deutsch", "Français", "Italiano", "Español"};
	/**
	 * Main menu: new game, options, help, about, exit.
	 */
	public static final String[][] mainLabels = new String[][]{
			{"New game", "Neues Spiel", "Nouveau jeu", "Nuovo gioco", "Nuevo juego"},
			{"Options", "Optionen", "Options", "Opzioni", "Opciones"},
			{"Help", "Hilfe", "Aide", "Aiuto", "Ayuda"},
			{"About", "Info", "À propos", "Info", "Acerca de"},
			{"Exit", "Beenden", "Quitter", "Esci", "Salir"}};
	/**
	 * Options: sound, language.
	 */
	public static final String[][] optionLabels = new String[][]{
			{"Sound", "Ton", "Son", "Suono", "Sonido"},
			{"Language", "Sprache", "Langue", "Lingua", "Idioma"}};
	/**
	 * Help and tutorial: the three page titles, their texts, and page 1's text in touch mode.
	 */
	public static final String[][] playLabels = new String[][]{
			{"Goal", "Ziel", "But", "Scopo", "Meta"},
			{"Controls", "Steuerung", "Commandes", "Comandi", "Controles"},
			{"Rating", "Wertung", "Note", "Voto", "Nota"},
			{"Clear the three stages of each chapter. Collect all you can.",
					"Schaffe die drei Etappen jedes Kapitels. Sammle, was du kannst.",
					"Réussis les trois étapes de chaque chapitre. Récolte tout ce que tu peux.",
					"Supera le tre fasi di ogni capitolo. Raccogli tutto quello che puoi.",
					"Supera las tres fases de cada capítulo. Recoge todo lo que puedas."},
			{"Arrows move, FIRE collects, # clears, * gives up. Right key: pause.",
					"Pfeile ziehen, FEUER sammelt, # schafft, * gibt auf. Rechts: Pause.",
					"Flèches : bouger, FEU : récolter, # réussit, * abandonne. Droite : pause.",
					"Frecce: muovi, FUOCO: raccogli, # supera, * rinuncia. Tasto destro: pausa.",
					"Flechas: mover, FUEGO: recoger, # supera, * abandona. Derecha: pausa."},
			{"Fewer moves earn a better rating, from a to e.",
					"Weniger Züge geben eine bessere Wertung, von a bis e.",
					"Moins de coups donnent une meilleure note, de a à e.",
					"Meno mosse danno un voto migliore, da a a e.",
					"Menos movimientos dan mejor nota, de a a e."},
			{"Arrows move, FIRE collects. Tap the corner icon to pause.",
					"Pfeile ziehen, FEUER sammelt. Tippe das Eck-Symbol für Pause.",
					"Flèches : bouger, FEU : récolter. Touchez l'icône du coin : pause.",
					"Frecce: muovi, FUOCO: raccogli. Tocca l'icona in basso: pausa.",
					"Flechas: mover, FUEGO: recoger. Toca el icono de la esquina: pausa."}};
	/**
	 * The exit question and its answers; the answers serve the sound question too.
	 */
	public static final String[][] settingsLabels = new String[][]{
			{"Exit the game?", "Spiel beenden?", "Quitter le jeu ?", "Uscire dal gioco?", "¿Salir del juego?"},
			{"Yes", "Ja", "Oui", "Sì", "Sí"},
			{"No", "Nein", "Non", "No", "No"}};
	/**
	 * About: four lines.
	 */
	public static final String[][] aboutLabels = new String[][]{
			{"About", "Info", "À propos", "Info", "Acerca de"},
			{"Three heroes,", "Drei Helden,", "Trois héros,", "Tre eroi,", "Tres héroes,"},
			{"three chapters.", "drei Kapitel.", "trois chapitres.", "tre capitoli.", "tres capítulos."},
			{"Version 1.0", "Version 1.0", "Version 1.0", "Versione 1.0", "Versión 1.0"}};
	/**
	 * The sound question.
	 */
	public static final String[][] soundLabels = new String[][]{
			{"Sound on?", "Ton an?", "Activer le son ?", "Attivare il suono?", "¿Activar sonido?"}};
	/**
	 * The info menu: title, sound, reset, stage.
	 */
	public static final String[][] infoLabels = new String[][]{
			{"Settings", "Einstellungen", "Réglages", "Impostazioni", "Ajustes"},
			{"Sound", "Ton", "Son", "Suono", "Sonido"},
			{"Reset", "Reset", "Effacer", "Azzera", "Borrar"},
			{"Lv.", "St.", "Ét.", "Fs.", "Fs."}};
	/**
	 * The story: the pages of Rusla, Roberto and Max Fireheart, the last page, and the opening
	 * page's caption and text.
	 */
	public static final String[][] storyLabels = new String[][]{
			{"I know every path of the forest. Follow me and keep your eyes open.",
					"Ich kenne jeden Pfad im Wald. Folgt mir und haltet die Augen offen.",
					"Je connais chaque sentier de la forêt. Suivez-moi, les yeux ouverts.",
					"Conosco ogni sentiero della foresta. Seguitemi e state attenti.",
					"Conozco cada senda del bosque. Seguidme y abrid bien los ojos."},
			{"The river is wild, but my boat is fast. We cross at dawn.",
					"Der Fluss ist wild, doch mein Boot ist schnell. Wir fahren früh.",
					"La rivière est sauvage, mais mon bateau est rapide. On part à l'aube.",
					"Il fiume è selvaggio, ma la mia barca è veloce. Partiamo all'alba.",
					"El río es salvaje, pero mi barca es rápida. Cruzamos al alba."},
			{"The mountain is my home. No fire will stop us there.",
					"Der Berg ist meine Heimat. Kein Feuer hält uns dort auf.",
					"La montagne est ma maison. Aucun feu ne nous arrêtera.",
					"La montagna è la mia casa. Nessun fuoco ci fermerà.",
					"La montaña es mi hogar. Ningún fuego nos detendrá."},
			{"Your journey begins. Clear the stages of each chapter. Good luck!",
					"Die Reise beginnt. Schaffe die Etappen jedes Kapitels. Viel Glück!",
					"Le voyage commence. Réussis les étapes de chaque chapitre. Bonne chance !",
					"Il viaggio comincia. Supera le fasi di ogni capitolo. Buona fortuna!",
					"El viaje empieza. Supera las fases de cada capítulo. ¡Suerte!"},
			{"Long ago, in the valley...", "Vor langer Zeit, im Tal...", "Jadis, dans la vallée...", "Tempo fa, nella valle...", "Hace mucho, en el valle..."},
			{"The valley's light was stolen. Three heroes set out to bring it back.",
					"Das Licht des Tals wurde geraubt. Drei Helden holen es zurück.",
					"La lumière de la vallée a été volée. Trois héros partent la reprendre.",
					"La luce della valle è stata rubata. Tre eroi partono per riprenderla.",
					"La luz del valle fue robada. Tres héroes parten a recuperarla."}};
	/**
	 * Continue: continue, new game, then the question whether to start anew, with yes and no.
	 */
	public static final String[][] continueLabels = new String[][]{
			{"Continue", "Weiter", "Continuer", "Continua", "Continuar"},
			{"New game", "Neues Spiel", "Nouveau jeu", "Nuovo gioco", "Nuevo juego"},
			{"Yes", "Ja", "Oui", "Sì", "Sí"},
			EMPTY,
			{"Start anew? The save is lost.", "Neu starten? Stand geht verloren.", "Repartir ? La partie est perdue.", "Da capo? Il salvataggio è perso.", "¿Empezar? Se pierde lo guardado."},
			{"No", "Nein", "Non", "No", "No"}};
	/**
	 * The hero screen: its title (split at character 11 in German and French), the three bars'
	 * names, and the heroes' names.
	 */
	public static final String[][] keyLabels = new String[][]{
			{"Choose your hero", "Wähle einen Helden", "Choisis ton héros", "Scegli l'eroe", "Elige tu héroe"},
			{"Speed", "Tempo", "Vitesse", "Velocità", "Rapidez"},
			{"Strength", "Kraft", "Force", "Forza", "Fuerza"},
			{"Magic", "Magie", "Magie", "Magia", "Magia"},
			{"Rusla", "Rusla", "Rusla", "Rusla", "Rusla"},
			{"Roberto", "Roberto", "Roberto", "Roberto", "Roberto"},
			{"Max Fireheart", "Max Fireheart", "Max Fireheart", "Max Fireheart", "Max Fireheart"}};
	/**
	 * The pause menu: resume, sound, main menu.
	 */
	public static final String[][] pauseLabels = new String[][]{
			{"Resume", "Weiter", "Reprendre", "Riprendi", "Seguir"},
			{"Sound", "Ton", "Son", "Suono", "Sonido"},
			{"Main menu", "Hauptmenü", "Menu", "Menu", "Menú"}};
	/**
	 * The question whether to quit to the main menu, with yes and no.
	 */
	public static final String[][] promptLabels = new String[][]{
			{"Quit to the menu?", "Zum Hauptmenü?", "Retour au menu ?", "Tornare al menu?", "¿Volver al menú?"},
			{"Yes", "Ja", "Oui", "Sì", "Sí"},
			{"No", "Nein", "Non", "No", "No"}};
	/**
	 * The finished game: its title, play again, main menu.
	 */
	public static final String[][] finishLabels = new String[][]{
			EMPTY,
			EMPTY,
			{"You won!", "Gewonnen!", "Victoire !", "Hai vinto!", "¡Victoria!"},
			{"Play again", "Nochmal", "Rejouer", "Rigioca", "Otra vez"},
			{"Main menu", "Hauptmenü", "Menu", "Menu", "Menú"}};
	/**
	 * Game over, by chapter: [0] chapter 1, [2] chapter 2, [1] chapter 3.
	 */
	public static final String[][] messages = new String[][]{
			{"The forest has swallowed the path. Rusla's journey ends here. Game over.",
					"Der Wald hat den Pfad verschluckt. Ruslas Reise endet hier. Spiel vorbei.",
					"La forêt a avalé le sentier. Le voyage de Rusla s'arrête ici. Perdu.",
					"La foresta ha inghiottito il sentiero. Il viaggio di Rusla finisce qui. Fine.",
					"El bosque se tragó la senda. El viaje de Rusla acaba aquí. Fin."},
			{"The mountain's fire was too strong. Max Fireheart falls. Game over.",
					"Das Feuer des Berges war zu stark. Max Fireheart fällt. Spiel vorbei.",
					"Le feu de la montagne était trop fort. Max Fireheart tombe. Perdu.",
					"Il fuoco della montagna era troppo forte. Max Fireheart cade. Fine.",
					"El fuego de la montaña era muy fuerte. Max Fireheart cae. Fin."},
			{"The river was too wild. Roberto's boat is lost. Game over.",
					"Der Fluss war zu wild. Robertos Boot ist verloren. Spiel vorbei.",
					"La rivière était trop sauvage. Le bateau de Roberto est perdu. Perdu.",
					"Il fiume era troppo selvaggio. La barca di Roberto è persa. Fine.",
					"El río era demasiado salvaje. La barca de Roberto se perdió. Fin."}};
	/**
	 * The results: collected, time, total, rating.
	 */
	public static final String[][] scoreLabels = new String[][]{
			{"Collected", "Gesammelt", "Récolté", "Raccolti", "Recogido"},
			{"Time", "Zeit", "Temps", "Tempo", "Tiempo"},
			{"Total", "Gesamt", "Total", "Totale", "Total"},
			{"Rating", "Wertung", "Note", "Voto", "Nota"}};
	/**
	 * [2] and [10] the results' footer for keys and for touch, [3] to [5] the chapters' titles,
	 * [6] to [8] their names, [9] the stage line, which the stage number follows.
	 */
	public static final String[][] stageLabels = new String[][]{
			EMPTY,
			EMPTY,
			{"Select: go on", "Auswahl: weiter", "Valider : suite", "Conferma: avanti", "Aceptar: seguir"},
			{"Chapter 1", "Kapitel 1", "Chapitre 1", "Capitolo 1", "Capítulo 1"},
			{"Chapter 2", "Kapitel 2", "Chapitre 2", "Capitolo 2", "Capítulo 2"},
			{"Chapter 3", "Kapitel 3", "Chapitre 3", "Capitolo 3", "Capítulo 3"},
			{"The forest", "Der Wald", "La forêt", "La foresta", "El bosque"},
			{"The river", "Der Fluss", "La rivière", "Il fiume", "El río"},
			{"The mountain", "Der Berg", "La montagne", "La montagna", "La montaña"},
			{"Stage ", "Etappe ", "Étape ", "Fase ", "Fase "},
			{"Tap to go on", "Tippen: weiter", "Touchez : suite", "Tocca: avanti", "Toca: seguir"}};
	/**
	 * The press-key prompt, for keys and for touch.
	 */
	public static final String[][] pressKeyLabels = new String[][]{
			{"Press any key", "Taste drücken", "Pressez une touche", "Premi un tasto", "Pulsa una tecla"},
			{"Tap the screen", "Bildschirm tippen", "Touchez l'écran", "Tocca lo schermo", "Toca la pantalla"}};
}
