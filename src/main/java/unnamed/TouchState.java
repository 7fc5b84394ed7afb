package unnamed;

/**
 * Ce que fait le doigt posé sur un éventail : il le fait défiler, ou il déplace une carte.
 */
public enum TouchState {
	Scroll, Carte
}
