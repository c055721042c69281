/*
 * Swing action that forwards every action event, such as a button press, to the print method of
 * the preview panel it holds.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604.preview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintAction extends AbstractAction {
  private static final long serialVersionUID = 8971092109736555271L;

  protected PreviewPanle preview;

  public PrintAction(PreviewPanle preview) {
    this.preview = preview;
  }

  public void actionPerformed(ActionEvent e) {
    preview.print();
  }
}
