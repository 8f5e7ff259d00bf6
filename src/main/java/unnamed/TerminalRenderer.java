package unnamed;

public interface TerminalRenderer {

  /**
   * Index picks the color slot; r, g and b are its components.
   */
  void setColor(int index, int r, int g, int b);

  /** Reset all colors */
  void resetColors();

  /**
   * Redraw
   */
  void redraw();

  /**
   * Update scrollbar
   */
  void updateScrollBar();
}
