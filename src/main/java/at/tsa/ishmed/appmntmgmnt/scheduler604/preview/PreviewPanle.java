package at.tsa.ishmed.appmntmgmnt.scheduler604.preview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

/**
 * Print preview: every page of the printable drawn at the given scale, one below the other, under
 * a tool bar whose button prints them through the print action.
 */
public class PreviewPanle extends JPanel {

	private static final long serialVersionUID = -5471383618712327415L;

	protected PreviewPrintAction printAction;

	protected JPanel pages = new JPanel();

	public PreviewPanle(Printable printable, PageFormat pf, int numOfPages, double scale,
			PreviewPrintAction thePrintAction) {
		super(new BorderLayout());
		printAction = thePrintAction;
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		JButton printButton = new JButton(new PrintAction(this));
		printButton.setText("Drucken");
		toolBar.add(printButton);
		add(toolBar, BorderLayout.NORTH);

		pages.setLayout(new BoxLayout(pages, BoxLayout.Y_AXIS));
		pages.setBackground(Color.GRAY);
		int width = (int) (pf.getWidth() * scale);
		int height = (int) (pf.getHeight() * scale);
		for (int i = 0; i < numOfPages; i++) {
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, width, height);
			// The printable draws its text in the colour a printer's page starts with.
			g.setColor(Color.BLACK);
			g.scale(scale, scale);
			try {
				// A page the printable does not have stays blank.
				printable.print(g, pf, i);
			} catch (PrinterException ex) {
				ex.printStackTrace(System.out);
			}
			g.dispose();
			JLabel page = new JLabel(new ImageIcon(image));
			page.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			page.setAlignmentX(CENTER_ALIGNMENT);
			pages.add(Box.createVerticalStrut(10));
			pages.add(page);
		}
		add(new JScrollPane(pages), BorderLayout.CENTER);
	}

	public void print() {
		printAction.print();
	}
}
