/*
 * Prints a scheduler view by laying its components out off screen and painting slices of them onto
 * pages through the Printable callback. setDataAndPrint reads an XML print request into scheduler
 * data and print settings, configures the printer job (setPrintOptions) and builds the layout
 * (updateSE): ground1 holds the header, and ground2 stacks the day-based panel, the time scale and
 * the comment panel. run() starts the job, and the printer job then calls print(g, pf, page) with
 * increasing page indexes until NO_SUCH_PAGE is returned. print draws header and footer lines and
 * then picks one of three painters by the width-scale, height-scale and per-resource flags; the
 * painters cut ground2 into page rectangles using getRowCount, getColums, getPage and
 * getPageNoWithScale. The total page count is computed on first use and cached, and in
 * per-resource mode print re-zooms the scheduler to the next resource whenever the page index
 * moves to a new resource.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import at.tsa.ishmed.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.ishmed.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.ishmed.appmntmgmnt.scheduler.system.gui.SchedulerSplitPane;

import com.ishmed.base.win.WinControl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrintQuality;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.event.ChangeEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.View;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements Printable for the per-page painting callback and Runnable so the print job can run on
 * its own thread; the inherited listener methods below are left empty, so the print instance
 * reacts to no input.
 */
public class SchedulerPrint  extends Scheduler implements Printable, Runnable  {

    /**
     * Point size of the header and footer font and the base of every header and footer line-height
     * calculation; iResMul scales all of these and is 1, so it changes nothing.
     */
    private final int FONTSIZE=8;
    private final int iResMul=1;

    private static final long serialVersionUID = -8232985089882391960L;
	// die folgenden Variablen werden nur bei Print gebraucht
	protected PageFormat   pf                 = new PageFormat();
	/**
	 * Null-layout panel holding one CommentBorder per resource column; it is created lazily and
	 * set back to null by update so that each rebuild starts with an empty panel.
	 */
	protected JPanel       jPanelComment ;
	/**
	 * aset carries orientation, colour, copies and quality; the same set goes to the print dialog,
	 * which may change it, and then to PrinterJob.print.
	 */
	protected PrintRequestAttributeSet aset, aset1;
    /**
     * Must be set before setDataAndPrint, because setPrintOptions calls defaultPage and
     * setPrintable on it.
     */
    protected PrinterJob   printerJ ;

    /**
     * Panel with no layout manager whose children are placed by absolute bounds in updateSE; every
     * page slice is a rectangle within its height, and updateSE replaces it with a new panel on
     * each rebuild.
     */
    protected        JPanel             ground2       = new JPanel();
    /**
     * BorderLayout panel that holds the scheduler header when the height is not scaled;
     * printWightScale and printWightOutScale paint it at the top of the page.
     */
    protected        JPanel             ground1       = new JPanel();
    /**
     * Width given to each component in updateSE; getSizeof sets it to the imageable width in
     * landscape, and update widens it when the height is scaled so that scaling down fills the
     * page width.
     */
    protected        int                defaultWidth  = 1000;
    /**
     * When true, getXScale shrinks ground2's width to one page width and getColums reports a
     * single column; setPrintPropertys sets it in landscape and setDataAndPrint sets it when
     * resources span several groups or per-resource printing is on.
     */
    protected        boolean            scallWight    = false;
    /**
     * When true the whole schedule is scaled into one page, getRowCount returns 0 and print uses
     * printWightScallHeight.
     */
    protected        boolean            scallHeight   ;
    /**
     * True means portrait; false means landscape and also forces width scaling.
     */
    protected        boolean            orientation   ;
    protected        boolean            coloured      ;
    /**
     * When true, each resource is zoomed and printed on its own run of pages and the scheduler
     * title, column and resource names are drawn instead of ground1.
     */
    protected        boolean            printRess     ;
    protected        boolean            dialog        ;
    protected        int                copies        = 1;
    protected        boolean            noAvalibility ;
    protected        boolean            noSpecialtTimes ;
    protected        boolean            noMarks       ;
    /**
     * Each list holds the non-empty texts of one header or footer position, one entry per row; %1
     * and %2 in a text are replaced by the page number and page count when drawn.
     */
    protected        ArrayList          headerLeft    , headerCenter, headerRight, 
		                                footerLeft  , footerCenter, footerRight;
    /**
     * Every resource from all groups, flattened in TreeMap order by makeRessArray; in per-resource
     * mode the page column index selects an entry.
     */
    protected        ArrayList          ressources ;     // nur bei Print befüllt
    protected        JFrame	            frame ;
    /**
     * Comment height returned by getMaxHeightOfComment in per-resource mode instead of measuring
     * the comment text.
     */
    protected        int                commentHeight ;

	/**
	 * Page count cached by getNumberOfPages on its first call, together with numberOfPagesInt;
	 * only getNumberOfPages assigns them, so they stay fixed for the rest of the object's life.
	 */
	private String numberOfPages = null;
	private int numberOfPagesInt = 0;
    /**
     * Resource the scheduler is currently zoomed to in per-resource mode; print compares it with
     * the resource for the requested page to decide whether to re-zoom.
     */
    private Resource actualResource ;
	protected Thread printThread   ;
	private   JPanel west          = null;
	public static ImageIcon image;
	
	/**
	 * Marks the scheduler properties as printing and turns the time-scale and closed-time
	 * backgrounds white, so the printed grid has a white background.
	 */
	protected SchedulerPrint(Logger theLog) {
		// Konstruktor
		super();
		
		log                    = theLog; 
		schedulerProperty.print           = true;
		schedulerProperty.colorTimeScale  = Color.WHITE;
		
		schedulerProperty.colorBackgrClose = Color.WHITE;
		name                   = "SchedulerPrint";

	}

	/**
	 * Adds a CommentBorder for one resource column, sized to the column width and the current
	 * time-scale height; does nothing when no comment container exists.
	 */
	protected void appnendNewComment (String resID, int x, int width) {
	
		if (comCon == null){
			return;
		}
		
		// x ist der Anfangswert laut Spalte
		CommentBorder commentBorder = new CommentBorder (schedulerProperty);
		commentBorder.resID         = resID;
		
		if (jPanelComment == null){
			jPanelComment = new JPanel();
			jPanelComment.setLayout(null); 
		}
		
		int height = (int)schedulerProperty.currentHeightOfTimeScale;
		
		// x is relative to the resource area, so firstXOfResource is added to line the border up
		// with its column in the full layout; for example x 200 with firstXOfResource 60 gives
		// 260.
		int newX = x +schedulerProperty.firstXOfResource ;
		commentBorder.setBounds(newX, 0, width, height);
		jPanelComment.add(commentBorder);

		Comment comment = comCon.getComment(resID);
		if (comment != null){
			// The stored width is the width getMaxHeightOfComment wraps the text against when
			// measuring its height.
			comment.setCWight(width);
			commentBorder.setComment(comment);
		}

	}
	
//	und in den Splitter die Liste
	protected void addCommentToSpitter (SchedulerSplitPane sPane ){

		if (jPanelComment == null){
			jPanelComment = new JPanel();
			jPanelComment.setLayout(null); 
		}
		
		jPanelComment.setBackground(new Color(255,255,255));
		sPane.setBottomComponent(jPanelComment);
	
	}

	/**
	 * Height reserved for comments: 0 when comments are hidden, the fixed commentHeight in
	 * per-resource mode, and otherwise the tallest wrapped comment text with a floor of 100.
	 */
	protected int getMaxHeightOfComment(){
		
		if (schedulerProperty.trace){
			helper.trace("begin scheduler.getMaxHeightOfDayBasedReassources");
		}
		
		if (!schedulerProperty.showComment){
			return 0;
		}
		
		if (printRess){
			return commentHeight;
		}
		
		// das liefert das Maximum der Kommentare
		int height    = 100;
		int fullHeight = 100;
		
		if (comCon != null){
			if (!comCon.getAll().isEmpty()){
				
				Rectangle prefRect;
				Iterator it = comCon.getAll().values().iterator();
				while (it.hasNext()){
					Comment comment = (Comment)it.next();
					if (comment != null){
						comment.setLineWrap(true);
						comment.setWrapStyleWord(true);
						// The text is measured by asking the root view where the last character
						// falls inside a box as wide as the comment; the bottom of that
						// character's rectangle is the height of the wrapped text, for example y
						// 120 plus height 14 gives 134, which replaces the floor of 100.
						View view = comment.getUI().getRootView(comment);
						int preferredWidth = comment.getCWight();
						
						// An unbounded height lets the view wrap the whole text at the comment
						// width without cutting it vertically.
						Shape viewShape    = new Rectangle(0, 0, preferredWidth, Integer.MAX_VALUE);
						try {
							prefRect = view.modelToView(view.getEndOffset() - 1,
									viewShape,
									Position.Bias.Forward).getBounds();
							fullHeight = prefRect.y + prefRect.height;
							if (fullHeight > height){
								height = fullHeight;
							}
						} catch (BadLocationException e) {
							e.printStackTrace();
						}
						
					}
				}
				
				return height;
			}
		}
		
		return height;
	}
	
	public void stateChanged(ChangeEvent event) {
		
	}
	
	public void keyPressed(KeyEvent ke) {
    	
    }
	
    public void keyReleased(KeyEvent ke) {
	}
    
    public void keyTyped(KeyEvent ke) {
	}
	
	public void       actionPerformed(ActionEvent event) {
		
	}
	
	/**
	 * Called by the printer job once per page index, starting at 0, until NO_SUCH_PAGE comes back;
	 * draws the header and footer lines first and then the schedule slice for that page.
	 */
	public int print(Graphics g, PageFormat thePf, int iPage)
		throws PrinterException{
		
	
		if (iPage < 0){
			iPage = 0;
		}
		// Double buffering is switched off so the components paint straight into the printer
		// graphics; it is switched back on before each return, including the NO_SUCH_PAGE return
		// in per-resource mode.
		RepaintManager currentManager = RepaintManager.currentManager(this);
		currentManager.setDoubleBufferingEnabled(false);
		
		log.entering(name, "print", new Integer(iPage));
		
		// 1. den Text Schreiben
		
		// 2. Formatierten Graphic schreiben
		int re = 0; 
		
		// Besides drawing the texts, this translates g to the imageable origin, so the painters
		// below work relative to the printable area.
		printHeaderFooder(g, thePf, iPage); // Ausgaben der Header und Footerzeilen 
		 
   	   // Neither dimension scaled cuts the layout into columns and rows, width scaled cuts it into
   	   // rows only, and height scaled prints everything on one page.
   	   if(!printRess){
		  if (!scallHeight){
			  if (scallWight){
				  re = printWightScale (g, thePf,iPage); 			   
			  }
			  else{ 
				  re = printWightOutScale (g, thePf,iPage);
			  }   	   
		  }
		  else {
			  re = printWightScallHeight (g, thePf,iPage); 			   
		  }   	   
      }
      else{ 
		  // In per-resource mode each resource owns getRowCount + 1 consecutive page indexes; with
		  // 3 pages per resource, page 7 gives resource index 2 and row 1.
		  int column = getCurrentColumn   (iPage, thePf);
   		  // Past the last resource the job ends.
   		  if (column >= ressources.size()){
   			  currentManager.setDoubleBufferingEnabled(true);
   			  return Printable.NO_SUCH_PAGE;
   		  }
   		  Resource r = (Resource) ressources.get(column);
   		  // setZoom zooms in only while zoomMode is false and otherwise calls closeZoomMode, so
   		  // with a zoom active the first call leaves the current zoom and the second zooms to r;
   		  // updateSE then rebuilds the layout for r.
   		  if (actualResource != r){
     		 setZoom(actualResource);   // zurücksetzen, außer initial
			 actualResource = r;
    		 setZoom(actualResource);
   			 updateSE();
   			 // Showing and hiding the frame makes Swing lay out the rebuilt components, so ground2
   			 // has real sizes before it is measured and painted.
   			 frame.setVisible(true);	
   			 frame.setVisible(false);	
   		  }
		  // The row within the current resource is handed to printWightScale as its page index,
		  // and that method checks it against the row count.
		  int page = getCurrentRow   (iPage, thePf);
		  // alle Spalten der ersten Ressource
		   re = printWightScale ( g, thePf, page);
      }
      currentManager.setDoubleBufferingEnabled(true);
  	  log.exiting(name, "print", new Integer(re));
      return re;
	}

	/**
	 * Prints the whole schedule on page 0 and reports NO_SUCH_PAGE for later pages.
	 */
	private int printWightScallHeight (Graphics g, PageFormat thePf, int iPage) throws PrinterException{
		
		double xScale = getXScale(thePf);
		double yScale = getYScale(thePf);
		int w         = defaultWidth;
		int h         = ground2.getHeight();

		if (iPage > 0  ){ 
			return Printable.NO_SUCH_PAGE;
		}
		// Moves the drawing 25 units down, below the header lines drawn by printHeaderFooder; the
		// clip is set before scaling, in unscaled page units.
		g.translate  (0,   25);
   	    g.setClip    (0, 0, w, h);
 		Graphics2D g2 = (Graphics2D) g;
 		
		// The smaller of the two factors is used for both axes so the layout keeps its proportions
		// and fits both ways; xScale 0.6 and yScale 0.8 give 0.6.
		if (xScale < yScale){
			yScale = xScale;
		}
		
 		g2.scale(yScale, yScale); 	
 		ground2.printAll(g);
		return Printable.PAGE_EXISTS;
	}
	
	/**
	 * Prints one horizontal slice of ground2 with its width fitted to the page; a layout with zero
	 * width or height yields no page.
	 */
	private int printWightScale (Graphics g, PageFormat thePf, int iPage) throws PrinterException{

		int w = ground2.getWidth();
		int h = ground2.getHeight();  
		if ((w == 0) | (h == 0)){
			return Printable.NO_SUCH_PAGE;
		} 

		int wPage    = (int) getImageableWidth (thePf);
		int hPage    = (int) getImageableHeight(thePf);
		
		int nCol     = Math.max((int) Math.ceil(((double) w /  (double) wPage)), 1);
		double nRows = h / hPage;
		
		if (nRows < 1){
			nRows = 1;					
		}

		double xScale = getXScale(thePf);
		
		int m_maxNumPage;
		if (!scallHeight){
			double numPage  = nRows * xScale;
			m_maxNumPage = (int)numPage;
			numPage -= m_maxNumPage;
			if(numPage > 0.0) {
				m_maxNumPage++;
			}
		}
		else {
			m_maxNumPage = 1;
		}
		
		// With the width fitted to the page there is only one column, so iCol is 0 and x stays 0.
		nCol = 1;
		
		// Called for its side effect: it fills numberOfPagesInt, which the next check reads.
		getNumberOfPages (thePf) ;// wird gebraucht
		if (iPage >= numberOfPagesInt) { 
			return Printable.NO_SUCH_PAGE;
		}
		int row = getRowCount(thePf);
		if (iPage > row){
		   return Printable.NO_SUCH_PAGE;	
		}
		
		int iCol = iPage % nCol;
		int x    = iCol*wPage;
		
		// getPage returns the slice in page units, because it multiplies the interval height by
		// xScale.
		Rectangle r = getPage            (iPage, thePf); // liefert den Clipbereich erst Eintrag  x : ab in y      
		
		int newHeight = r.height;
		int y         = r.y ;
		x             = 0;  
		// 55 is the same header allowance that getDefaultHeightOfPage and getRowCount subtract;
		// the slice is shifted down by it so it starts below the header.
		int correct   = 51+4;           // +4 wegen Korrektur 
		Graphics2D g2 = (Graphics2D) g;
		
		g2.translate (0,   20);
		
  	    g2.scale       (xScale, xScale); 	

		// Per-resource pages draw centred text lines instead of the ground1 header: the scheduler
		// title, then the column and resource descriptions.
		if (printRess){
		 // Centre of the page in scaled units, since g2 is already scaled; an imageable width of
		 // 540 with xScale 0.5 gives 540.
		 int start = (int)(getImageableWidth(thePf) / 2 / xScale) ;

		 String s = getSchedulerTitel().getDescription() ;
		 Font font = getSchedulerTitel().getFont();
		 int sLenth = getFontMetrics(font).stringWidth(s) / 2 ;
		 Font saveFont = g2.getFont();
		 g2.setFont(font);
		 int header = getMaxLinesOfHeader();
		 // The title sits below the header lines; one header line and a 10-point title font give
		 // y2 = 15 + 10 + 10 = 35.
		 int y2=15 +((FONTSIZE + 2)*header * iResMul) + (font.getSize() * iResMul) ;
		 g2.drawString (s , start - sLenth,  y2);

		 if (actualResource != null){
			 s         = (colCon.getColumn(actualResource.getColID())).getDescription() ;
			 font = (colCon.getColumn(actualResource.getColID())).getTitleFont();
		 	 // A column without a title font falls back to the font g2 had before the title was
		 	 // drawn.
		 	 if (font == null){
		 		 font = saveFont;
		 	 }
		     sLenth = getFontMetrics(font).stringWidth(s) / 2 ;
		     g2.setFont(font);
		     y2 +=   (font.getSize() * iResMul) ;
			 g2.drawString (s , start - sLenth,  y2);
			
			 s         = (actualResource).getDescription() ;
			 font      = actualResource.getFont();
		     sLenth = getFontMetrics(font).stringWidth(s) / 2 ;
		     g2.setFont(font);
		     y2 +=   (font.getSize() * iResMul) ;
			 g2.drawString (s , start - sLenth,  y2);
		 }
		 g2.setFont(saveFont);
		 // Five more units of offset make room for the extra text lines drawn above.
		 correct +=5;
		}
		else {
			ground1.printAll (g);
		}

		// The scale is removed so the translation and clip can be given in page units, matching
		// the slice rectangle; after the scale is restored, ground2 point Y lands at xScale * (Y +
		// correct) - y, so the slice top y appears at correct * xScale.
		g2.scale (1 / xScale, 1 / xScale); 	
		g2.translate   (-x,  -y + correct * xScale);
  	    g.setClip      (x,   y,  wPage, newHeight);
 		g2.scale       (xScale, xScale); 	
 		ground2.printAll(g);
 		g.translate  (0,   0);
		// Undoes the scale, leaving g scaled as it was before this method; the translations stay
		// in place.
		g2.scale     (1 / xScale, 1 / xScale);	
 		
		return Printable.PAGE_EXISTS;
	}
	
		
	/**
	 * Prints one column-and-row cell of the unscaled layout: the header part of the column, the
	 * strip left of firstXOfResource repeated on each page, and then the column's part of ground2.
	 */
	private int printWightOutScale (Graphics g, PageFormat thePf, int iPage) throws PrinterException{
		
		int w = ground2.getWidth();
		int h = ground2.getHeight();  

		//  jetzt vorauswerten welche Breite braucht die Seite
		
		if ((w == 0) | (h == 0)){
			return Printable.NO_SUCH_PAGE;
		} 
		// Page count must be known before the index check below; the cell's width replaces the
		// imageable width further down.
		int wPage    = (int) getImageableWidth (thePf);
		getNumberOfPages (thePf) ;// wird gebraucht
		if (iPage >= numberOfPagesInt) { 
		   return Printable.NO_SUCH_PAGE;	
		}
		
		Rectangle r = getPageNoWithScale            (iPage, thePf); // liefert den Clipbereich
	
		int newHeight = r.height;
		int y         = r.y ;
		int x         = r.x ;
		wPage         = r.width;
		int hX=0;
		// Shifts the column so it begins right after the left strip; a column at x 660 with
		// firstXOfResource 60 gives hX -600, so ground2 x 660 is drawn at 60.
		hX = (- x +schedulerProperty.firstXOfResource );   // verschiebe Zeilen 25 Resourcen erste X
   	    g.translate  (hX,   25);  // die horizontale Scalierung wird ignoriert 
   	    g.setClip      (x,   0,  wPage, newHeight);
   	    ground1.printAll (g);

		// The slice top y is moved to 55 below the header, 80 units below the imageable origin
		// after the earlier 25.
		int y1 = (- y + 55); 
		// Reversing hX cancels the horizontal shift, so the left strip is painted at its own
		// position on every page.
		hX *= -1;
		g.translate  (hX,   y1);
   	    g.setClip    (0, y,  schedulerProperty.firstXOfResource, newHeight);
		ground2.printAll(g);
		
		// Re-applies the column shift for the column's own part of ground2, clipped to the cell.
		hX *= -1;
		g.translate  (hX, 0);
   	    g.setClip    (x, y,  wPage, newHeight);
		ground2.printAll(g);
		g.translate  (0,   0);
		return Printable.PAGE_EXISTS;
	}
	
	/**
	 * Draws the header texts from the top and the footer texts up from the bottom of the imageable
	 * area in an 8-point sans-serif font, with left, centre and right aligned lists; the
	 * translation to the imageable origin is kept on g for the painters that follow.
	 */
	private void printHeaderFooder(Graphics g, PageFormat thePf, int iPage) {
		
		// nur wenn diese da sind
		Graphics2D g2 = (Graphics2D)g;
		g2.setFont(new Font("SansSerif", Font.PLAIN, FONTSIZE * iResMul));
		int px        = (int)thePf.getImageableX();
		int py        = (int)thePf.getImageableY();
		int width     = (int) getImageableWidth(thePf);
		// Line step is 3 + 8 + 1 = 12; header lines start at 1 + 6 = 7 and the position is raised
		// before each draw, so they land at 19, 31 and so on.
		int iAddY     = 3 + (FONTSIZE * iResMul) + 1;
		
		// jetzt den Text senkrecht ausgeben lassen für alle Zeilen
		g2.translate(px, py); 	
		int iPosX = 1 + iAddY;
		int iPosY = 1 + iAddY / 2;
		if (headerLeft != null){
			Iterator it = headerLeft.iterator();
			while (it.hasNext()){
				String text = (String) it.next();
				String fooderS = setPageData(iPage, text, thePf);
				if (fooderS != null){
					g2.drawString(fooderS, iPosX, iPosY += iAddY);
				}
			}
		}
		iPosY = 1 + iAddY / 2;
		if (headerCenter != null){
			Iterator it = headerCenter.iterator();
			while (it.hasNext()){
				String text = (String) it.next();
				// The width is measured with the component's own font on the text before %1 and %2
				// are replaced; the x of each centred line is half the page width minus half that
				// text width.
				int widthOfText = getFontMetrics(getFont()).stringWidth(text);
				iPosX = (width / 2) - (widthOfText / 2);
				String fooderS = setPageData(iPage, text, thePf);
				if (fooderS != null){
					g2.drawString(fooderS, iPosX, iPosY += iAddY);
				}
			}
		}
		iPosY = 1 + iAddY / 2;
		if (headerRight != null){
			Iterator it = headerRight.iterator();
			while (it.hasNext()){
				String text = (String) it.next();
				int widthOfText = getFontMetrics(getFont()).stringWidth(text);
				// Right-aligned text ends 2 units inside the right edge of the imageable area.
				iPosX = width - widthOfText - 2;
				String fooderS = setPageData(iPage, text, thePf);
				if (fooderS != null){
					g2.drawString(fooderS, iPosX, iPosY += iAddY);
				}
				
			}
		}
		// Footer lines begin lines * 12 above the bottom and step down; with two footer lines and
		// a height of 540 they are drawn at 528 and 540.
		iPosX = 1 + iAddY;
		int lines  = getMaxLinesOfFooter();
		int height = (int) getImageableHeight(thePf);
		int footer = iAddY * lines;
		if (footerLeft != null){
			iPosY = height - footer;
			Iterator it = footerLeft.iterator();
			while (it.hasNext()){
				String text = (String) it.next();
				String fooderS = setPageData(iPage, text, thePf);
				if (fooderS != null){
					g2.drawString(fooderS, iPosX, iPosY += iAddY);
				}
			}
		}
		if (footerCenter != null){
			iPosY = height - footer;
			Iterator it = footerCenter.iterator();
			while (it.hasNext()){
				String text = (String) it.next();
				int widthOfText = getFontMetrics(getFont()).stringWidth(text);
				iPosX = (width / 2) - (widthOfText / 2);
				String fooderS = setPageData(iPage, text, thePf);
				if (fooderS != null){
					g2.drawString(fooderS, iPosX, iPosY += iAddY);
				}
			}
		}
		if (footerRight != null){
			iPosY = height - footer;
			Iterator it = footerRight.iterator();
			while (it.hasNext()){
				String text = (String) it.next();
				int widthOfText = getFontMetrics(getFont()).stringWidth(text);
				iPosX = width - widthOfText - 2;
				String fooderS = setPageData(iPage, text, thePf);
				if (fooderS != null){
					g2.drawString(fooderS, iPosX, iPosY += iAddY);
				}
				
			}
		}
	}

	/**
	 * Turns a header or footer template into text: %1 becomes the one-based job page index, so in
	 * per-resource mode it counts over all resources, and %2 becomes the cached total page count;
	 * index 0 with 6 pages turns "Page %1 of %2" into "Page 1 of 6".
	 */
	private String setPageData(int iPage, String text, PageFormat thePf) {
		String sPage = (new Integer(++iPage)).toString();
		String fooderS = replace(text, "%1", sPage);

		sPage = getNumberOfPages(thePf);
		return replace(fooderS, "%2", sPage);
		
	}

	/**
	 * Uses String.replaceAll, so the pattern is read as a regular expression and the new value as
	 * a replacement string; a null text or pattern returns the text unchanged.
	 */
	private String replace(String theData, String thePattern, String theNewValue) {
		if (theData == null || thePattern == null){
			return theData;
		}
		return theData.replaceAll(thePattern, theNewValue);
	}

	/**
	 * Largest number of lines among the three footer lists, a null list counting as 0; it sets the
	 * height reserved at the page bottom.
	 */
	private int getMaxLinesOfFooter() {
		int i = 0;
		int r = 0;
		if(footerLeft != null){
			i = footerLeft.size();
			if (r <= i){
				r = i;
			}
		}
		if(footerCenter != null){
			i = footerCenter.size();
			if (r <= i){
				r = i;
			}
		}
		if(footerRight != null){
			i = footerRight.size();
			if (r <= i){
				r = i;
			}
		}
		return r;
	}

	/**
	 * Largest number of lines among the three header lists, a null list counting as 0.
	 */
	private int getMaxLinesOfHeader() {
		int i = 0;
		int r = 0;
		if(headerLeft != null){
			i = headerLeft.size();
			if (r <= i){
				r = i;
			}
		}
		if(headerCenter != null){
			i = headerCenter.size();
			if (r <= i){
				r = i;
			}
		}
		if(headerRight != null){
			i = headerRight.size();
			if (r <= i){
				r = i;
			}
		}
		return r;
	}

	/**
	 * With width scaling this is page width over ground2 width, for example 540 / 1080 = 0.5, and
	 * otherwise 1; as a double division, a zero ground2 width gives infinity rather than an
	 * exception.
	 */
	private double getXScale (PageFormat thePf) {
		// ermittelt den Skalierungsfactor für die Breite der Seite
		double xScale = 1;
		if (scallWight){
			double wPageD = getImageableWidth(thePf);
			
			double wD = ground2.getWidth();
			xScale = wPageD / wD;   // Scalierung
		}
		return xScale;
	}

	/**
	 * With height scaling this is the usable page height over the content height, 55 for the
	 * header plus the day-based, time-scale and comment heights; 457 / (55 + 0 + 600 + 100) is
	 * about 0.61; otherwise it is 1.
	 */
	private double getYScale (PageFormat thePf) {
		// ermittelt den Skalierungsfactor für die Höhe der Seite
		double yScale = 1;
		if (scallHeight){
			Rectangle timeR = timeScale.getBounds();
			int height = 51 + 4; 
			int heightD = 0;
			if (schedulerProperty.showDayBasedApp){
				heightD = getMaxHeightOfDayBasedReassources();
			}
			int timeHeight = timeR.height;
			int heightC = 0;
			if (schedulerProperty.showComment){
				heightC = getMaxHeightOfComment();
			}

			int allHeight = height + heightD + timeHeight + heightC;
			double hD = allHeight;
			
			double hPageD = getDefaultHeightOfPage(thePf);
			
			yScale = hPageD / hD;   // Scalierung
		}
		return yScale;
	}

	/**
	 * Usable height for schedule content: imageable height minus header lines at 10 units for a
	 * single line or 8 for several, footer lines at 8, the 55-unit header allowance and 10 more;
	 * 540 with one header and one footer line gives 540 - 10 - 8 - 55 - 10 = 457.
	 */
	private double getDefaultHeightOfPage(PageFormat thePf) {
		double height = getImageableHeight(thePf);
		int headerLines = getMaxLinesOfHeader();
		int foolderLines = getMaxLinesOfFooter();
//		der Rest ist so hoch wie die Header und Footerzeilen
		int headerHeight = 0;
		int fooderHeight = 0;
		if (headerLines == 1){
			//die Zeilenhöhe muss hier angepaßt werden
			headerHeight = headerLines * (FONTSIZE + 2) * iResMul;
		}
		else {
			headerHeight = headerLines * (FONTSIZE ) * iResMul;
		}
		fooderHeight = foolderLines * (FONTSIZE ) * iResMul;
		
		return  height - headerHeight - fooderHeight - (51+4) - 10;
	}
	
	/**
	 * Pages per column are getRowCount + 1; per-resource mode multiplies by the resource count,
	 * and otherwise by getColums, which is 1 when the width is scaled, so 2 rows and 3 columns
	 * give 9 pages.
	 */
	protected String getNumberOfPages(PageFormat thePf) {
		int numberOf = 0;
		
		// The first computed count is kept, so in per-resource mode it comes from the resource
		// zoomed at that moment, and each resource is assumed to need that many rows.
		if (numberOfPages == null){
		
			int rows = getRowCount(thePf) + 1;
			if (printRess){
			    numberOf = rows * (ressources.size());	
			}
			else {
				if (scallWight){
					numberOf = rows;
				}
				int columns = getColums(thePf);
				numberOf = columns * rows;
			}
			
			numberOfPages  = (new Integer(numberOf)).toString();
			numberOfPagesInt = numberOf;
			return numberOfPages;
		}
		else {  // alles schon berechnet
			return numberOfPages;
		}
	}
	
	/**
	 * Returns the number of vertical pages minus one; 0 when height is scaled to one page. The
	 * loop walks page by page until the whole ground2 height is covered and exits only through the
	 * break. The first page reserves room for the day-based area. Pages hold whole intervals plus
	 * one, e.g. pHeight 402 and interval height 30 give (13 + 1) * 30 = 420. After the time scale
	 * is passed, the rest of ground2 goes on one page. Unscaled, the rows are counted as getPage
	 * cuts them.
	 */
	private int getRowCount(PageFormat thePf) {
		if (scallHeight){
			return 0 ;   // eine Seite bei der Zeilenhöhe
		}
		
		int count = 0;
		if (!scallWight){
			// Unscaled, the rows are the slices that getPage cuts, up to the one that reaches the end.
			for (Rectangle r = getPage(0, thePf); r.y + r.height < ground2.getHeight() && r.height > 0;
					r = getPage(++count, thePf));
			return count;
		}
        // Scaled path: the page height is converted to ground2 units by dividing by xScale, and so
        // is the interval height.
        double  hPage                  = getDefaultHeightOfPage(thePf);
		int     gHeight                = timeScale.getHeight();
		double  xScale                 = getXScale(thePf);
		int headerHeight               = 51+4;
		int interfalHeight             = (int)((double)schedulerProperty.intervalHeight / xScale);
		int pHeight                    = 0;
		
		Rectangle r = new Rectangle();
		for (int i=0;(i<=Integer.MAX_VALUE);i++){
			// Once a slice reaches past the end of the time scale, the rest of ground2 is counted
			// as one more page.
			if ((r.y + r.height) > gHeight){
				r.y         += r.height;
				r.height    = ((ground2.getHeight()) - r.y);
				
			}
			else	{
				
				int newHeight ;
				if (i==0){
					int cHeight = 0;
					if (schedulerProperty.showDayBasedApp){
						cHeight = getMaxHeightOfDayBasedReassources();
					}
					// The first page also loses the day-based area, and the end of the time scale
					// moves down by that height because the day panel sits above it.
					pHeight = (int)((hPage - cHeight - headerHeight) / xScale);
					
					// wieviel Intervalle ? 
					gHeight += cHeight;
					int interval = pHeight / interfalHeight;
					interval += 1;
					newHeight = (interval * interfalHeight) + cHeight ;
				}
				else {
					pHeight       = (int) ((hPage - headerHeight) / xScale);
					int interval  = pHeight / interfalHeight;
					interval     += 1;
					newHeight = interval * interfalHeight ;
				}
				// ////////////////////////////////////////////////////////				
				r.y         += r.height;
				r.height    = newHeight;
				// ////////////////////////////////////////////////////////				
				
				if ((r.y + r.height) >= gHeight){
					if (schedulerProperty.showComment){
						int reminHeight = (r.y + r.height) - gHeight; 
						getMaxHeightOfComment();
					}
				}
			}
			
			// Leaving here is the only way out of the loop; count then holds the index of the last
			// slice.
			if ((r.y + r.height) >= (ground2.getHeight() )){
				break;
			}
			
			count++;
		}
		return count;
	}
	
	/**
	 * Returns the vertical slice of ground2 for one page index by re-running the slicing from page
	 * 0; indexes past the last slice return the last slice again, since the loop breaks when the
	 * slices reach the ground2 height.
	 */
	private Rectangle getPage(int iPage, PageFormat thePf) {
		
        double  hPage                  = getDefaultHeightOfPage(thePf);
		double  gHeight                = timeScale.getHeight();
		double  xScale                 = getXScale(thePf);
		// Interval height is multiplied by xScale, so slices are measured in page units, which
		// printWightScale compensates for when translating.
		double  interfalHeight         = schedulerProperty.intervalHeight * xScale;
		double  pheight                = 0;
		
		Rectangle r = new Rectangle();
		for (int i=0;(i<=iPage);i++){
			if ((r.y + r.height) > gHeight){
				r.y         += r.height;
				r.height    = ((ground2.getHeight()) - r.y);
				
			}
			else	{
				
				double newHeight ;
				if (i==0){
					int cHeight = 0;
					if (schedulerProperty.showDayBasedApp){
						cHeight = getMaxHeightOfDayBasedReassources();
						cHeight = (int)(cHeight * xScale);
					}
					pheight = hPage  - cHeight ;
					
					// wieviel Intervalle ? 
					gHeight += cHeight;
					
					// Slices hold only whole intervals; a usable height of 457 and a scaled
					// interval of 15 give 30 intervals, a slice 450 high, plus the day-based
					// height on page 0.
					int interval = (int) (pheight / interfalHeight);
					newHeight    = (interval * interfalHeight) + cHeight ;
					r.y          = 0;
				}
				else {
					r.y          += r.height;
					pheight       = hPage ;
					int interval  = (int) (pheight / interfalHeight);
					newHeight = interval * interfalHeight ;
				}
				// ////////////////////////////////////////////////////////				
			        r.height    = (int)newHeight;
				// ////////////////////////////////////////////////////////				
				if ((r.y + r.height) > gHeight){
					// der Rest muß weggeteilt werden
					int gH = ground2.getHeight();
					int restH = (int)(gH - gHeight);
					if ((r.height +  restH) < pheight){
						r.height += restH;
					}
				}
			}
			
			if ((r.y + r.height) >= (ground2.getHeight() )){
				break;
			}
			
		}

		return r;
	}

	/**
	 * Splits resources into page-wide columns, at most 5, walking them in map order. A resource
	 * whose right edge passes the current page's right edge starts the next column, or is cut
	 * when it is wider than a page (splitWithin). For example,
	 * page width 700, firstXOfResource 60 and four 200-wide resources at x 0, 200, 400, 600 split
	 * before the fourth, at 660, giving 2 columns.
	 */
	private int getColums(PageFormat thePf) {
		
		if (scallWight){              // skaliert: nur eine Spalte
			return 1;
		}
		
		// Page width in layout units; this path runs only without width scaling, where getXScale
		// returns 1.
		int w = (int)(getImageableWidth(thePf) / getXScale(thePf));
		int[] schedWidht = new int[5];   // maximal 5 Spalten
		int cols  = 0; // wieviel Spalten
		int splitAt=0;
		boolean found;
		int wSe; 
		int oldWidth = 0;
		for (int j=0; ((j<5) & (oldWidth < ground2.getWidth()));j++){
			Iterator it = (resCon.getAll().entrySet().iterator());
			// Threshold is the page width plus all column widths already assigned, the right edge
			// of the current page in layout coordinates.
			wSe = w;
			for (int z=0;z<5;z++){
				wSe += schedWidht[z];
			}
			found = false;
			outerloop:
			while(it.hasNext()){
				Map.Entry entryColumn = (Map.Entry)it.next();
			    Iterator it1 = ((ArrayList<Resource>)(entryColumn.getValue())).iterator(); 
			    
			    while(it1.hasNext()){
			    	Resource res = (Resource) it1.next();
					int i = res.getX() + schedulerProperty.firstXOfResource + res.getWidth();
					if (i > wSe){
						splitAt = res.getX() + schedulerProperty.firstXOfResource;
						found = true;
						break outerloop;
					}
					
				}
			}
			// When no resource crosses the threshold, everything left fits and becomes the last
			// column.
			if (!found){
				schedWidht[j] = ground2.getWidth() - oldWidth ;  // restwidth
				cols++;
				return cols;
			}
			splitAt = splitWithin(splitAt, oldWidth, w);
			
	        // With the example above the first column is 660 wide, covering the left strip and
	        // three resources.
	        schedWidht[j] = splitAt - oldWidth ;  
	        cols++;
		
	        oldWidth = splitAt;
		}		
		return cols;	
	}
	
	/**
	 * A split that would leave the page without any part of a resource, because the resource is
	 * wider than the page, cuts that resource at the page's edge beside the time strip.
	 */
	private int splitWithin(int splitAt, int oldWidth, int w) {
		// With oldWidth 660, firstXOfResource 60, a page width of 700 and a split at 660, the
		// split is not past 660, so the column is cut at 660 + 700 - 60 = 1300.
		int from = Math.max(oldWidth, schedulerProperty.firstXOfResource);
		return splitAt > from ? splitAt : from + w - schedulerProperty.firstXOfResource;
	}

	/**
	 * Returns the cell for an unscaled page: the row's vertical slice from getPage and the
	 * column's x and width, found by splitting the resources into columns again.
	 */
	private Rectangle getPageNoWithScale(int page, PageFormat thePf) {

		
		int iPage = page;
		page = getCurrentRow(page, thePf);  // ermittelt welche Seite der Reihe
        // jetzt vorauswerten welche Breite braucht die Seite
		
		int w = (int)getImageableWidth(thePf);
		int[] schedWidht = new int[5];
		
		
		int wSe; 
		int splitAt=0;
		int i;
		int oldWidth =0;
		for (int j=0; j<5 & oldWidth < ground2.getWidth();j++){
			Iterator it = (resCon.getAll().entrySet().iterator());
			wSe = w;
			boolean found = false;
			outerloop:
			while(it.hasNext()){
				Map.Entry entryColumn = (Map.Entry)it.next();
			    Iterator it1 = ((ArrayList<Resource>)(entryColumn.getValue())).iterator(); 
			    
			    while(it1.hasNext()){
			    	Resource res = (Resource) it1.next();
					i = res.getX() + schedulerProperty.firstXOfResource + res.getWidth();              
				    // Right edges are measured from the start of the current column, so each
				    // column can hold one page width of resources.
				    i -= oldWidth;
					if (i > wSe){
						splitAt = res.getX() + schedulerProperty.firstXOfResource;
						found = true;
						break outerloop;
					}
					
				}
			}
			if (!found){
				schedWidht[j] = ground2.getWidth() - oldWidth ;  // restwidth
				break;
			}
			splitAt = splitWithin(splitAt, oldWidth, w);
			
	        schedWidht[j] = splitAt - oldWidth ;  
	        oldWidth      = splitAt;
	        splitAt       = 0;
		}		
		
		// die Spaltennummer ist die Seite
		int column = getCurrentColumn(iPage,thePf);
		int xX = 0;
		for (int z=0;z<column;z++){
			xX += schedWidht[z];
		}
		
		
		// im Anschluß brauchen wir aber die aktuelle Seite
		Rectangle r = getPage(page, thePf);

		// The first column starts after the left strip, which printWightOutScale paints
		// separately, so with a first column 660 wide and firstXOfResource 60 the cell is x 60,
		// width 600.
		if (xX == 0 & column == 0){
			xX = schedulerProperty.firstXOfResource ;
			schedWidht[column] -= schedulerProperty.firstXOfResource ;
		}
		
		r.x = xX ;
		r.width  = schedWidht[column]; // eine Schlechte Näherung
		
		return r;
	}
	
	/**
	 * Row within the column: the page index modulo getRowCount + 1; with 3 rows per column, page 7
	 * is row 1.
	 */
	private int getCurrentRow(int iPage, PageFormat thePf) {
		
		int re = 0;
		int rows = getRowCount(thePf);
		rows++;
		int columns = iPage / rows;
		columns *= rows;
		re = iPage - columns;
		
		return re;
	}
	
	/**
	 * Column, or resource in per-resource mode: the page index divided by getRowCount + 1; with 3
	 * rows per column, page 7 is column 2.
	 */
	private int getCurrentColumn(int iPage, PageFormat thePf) {
		
		int rows = getRowCount(thePf);
		
		rows++;
		int column = iPage / rows;
		
		return column;
	}

	
	/**
	 * Size for the printed component: imageable height, and in portrait the current defaultWidth;
	 * in landscape the imageable width, which also becomes defaultWidth.
	 */
	protected Dimension getSizeof(Component component){

		Dimension d = new Dimension();
		d.height = (int) getImageableHeight(pf);
		if (this.orientation){
		  d.width  = this.defaultWidth;
		}
		else {
			  d.width  = (int) getImageableWidth(pf); //orientation: PageFormat.LANDSCAPE
			  defaultWidth = d.width;
		}
		return d;
	}

	protected void setPrintOptions(){

		// Starts from the job's default page and applies the requested orientation both to the
		// attribute set, for the dialog and job, and to pf, which the layout reads.
		pf = printerJ.defaultPage();
		aset = new HashPrintRequestAttributeSet();
		if (orientation){
		  aset.add(OrientationRequested.PORTRAIT);
		  pf.setOrientation(PageFormat.PORTRAIT );
		}
		else {
		  aset.add(OrientationRequested.LANDSCAPE); 
		  pf.setOrientation(PageFormat.LANDSCAPE );
		}

		if (coloured){
		  aset.add(Chromaticity.COLOR);
		}
		else {
		  aset.add(Chromaticity.MONOCHROME);
		}
		// A Copies attribute is added only for more than one copy.
		if (copies > 1){
		  aset.add(new Copies(copies));
		}
		aset.add(PrintQuality.DRAFT);
		
		
		printerJ.validatePage(pf);
		// Registers this object as the painter the job calls back when run() prints.
		printerJ.setPrintable(this);
	}
	
	/**
	 * Rebuilds the inherited scheduler; with height scaling it rebuilds a second time with
	 * defaultWidth = imageable width / yScale, computed from the first pass's heights, so a yScale
	 * of 0.6 and a width of 540 give a layout 900 wide that fills the page once scaled.
	 */
	public void update(){

		// Comment borders added during the rebuild go into a fresh panel instead of piling onto
		// the old one.
		jPanelComment = null;
		super.update();
		
		if (scallHeight){
			double yScale = getYScale(pf);
			double width  = getImageableWidth(pf);
			defaultWidth = (int) (width / yScale);
			jPanelComment = null;
			super.update();
		}
	}

	
	/**
	 * Rebuilds the printable component tree after update: a new ground2 stacks the header when the
	 * height is scaled, then the day-based panel, the time scale and the comment panel, each
	 * defaultWidth wide and white.
	 */
	protected void updateSE(){

		update();

		Rectangle timeR = timeScale.getBounds();
			
		this.removeAll();

		setLayout(new BorderLayout());
		// das ist das Panel für die Komponenten, (Spiegelbild)
		
		JScrollPane jscp = new JScrollPane();
		jscp.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		jscp.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		
		ground2        = new JPanel();
		ground2.setLayout(null);
		ground2.setBackground(Color.WHITE);
		ground1.setLayout(new BorderLayout());

		int height = 0;
		int heightD = 0;
		if (schedulerProperty.showDayBasedApp){
			heightD = getMaxHeightOfDayBasedReassources();
		}

		int timeHeight = timeR.height;

		// Top of the time scale: below the day-based panel, and also below the 57-unit header when
		// the height is scaled; a day height of 40 with height scaling gives 97.
		int ty = height + heightD;

		int heightC = 0;
		if (schedulerProperty.showComment){
			heightC = getMaxHeightOfComment();
		}

		int allHeight = height + heightD + timeHeight + heightC;

		height = 57;   // HeaderScheduler
		//////////////////////////////////////////////////////////////////////////////headerScheduler
		headerScheduler.setBounds        (0, 0, defaultWidth, height);
		headerScheduler.setMaximumSize   (new Dimension(defaultWidth,height));
		headerScheduler.setMinimumSize   (new Dimension(defaultWidth,height));
		headerScheduler.setPreferredSize (new Dimension(defaultWidth,height));
		headerScheduler.setBackground    (Color.WHITE);
		headerScheduler.setBackGroundToAll(Color.WHITE);

		// Unscaled height keeps the header in ground1 so the painters can print it on each page;
		// scaled height puts it into ground2 so it is scaled with everything else.
		if (!scallHeight){
			ground1.add(headerScheduler,BorderLayout.CENTER);
			height = 0 ;
		}
		else {
			ground2.add(headerScheduler);
			height = 57 ;
			ty += height;       // erst ab Header darauf
		}

		if (schedulerProperty.showDayBasedApp){        
			jScrollPaneDayBased.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jDayPanle.setBounds          (0, height, defaultWidth, heightD);
			dayScale.setMaximumSize      (new Dimension(defaultWidth, heightD));
			dayScale.setMinimumSize      (new Dimension(defaultWidth, heightD));
			dayScale.setPreferredSize    (new Dimension(defaultWidth, heightD));
			dayScale.setBackground       (Color.WHITE);
			dayTitleScale.setBackground  (Color.WHITE);
			jDayPanle.setBackground      (Color.WHITE);
			ground2.add(jDayPanle);
			dayScale.setBorder(null);
			schedulerDayPanel.setBorder(null);
			dayScale.setBorder(null);
			jDayPanle.setBorder(null);
			jScrollPaneDayBased.setBorder(null);
		}
		
		//timescale
		timeScale.setBounds             (0, ty, defaultWidth, timeR.height);
		timeScale.setMaximumSize        (new Dimension(defaultWidth, timeR.height));
		timeScale.setMinimumSize        (new Dimension(defaultWidth, timeR.height));
		timeScale.setPreferredSize      (new Dimension(defaultWidth, timeR.height));
		timeScaleTime.setBackground     (Color.WHITE);
		timeScale.setBackground         (Color.WHITE);
		
		Component t[] = timeScale.getComponents();
		for (int i = 0;i<t.length;i++){
			t[i].setBackground     (Color.WHITE);
		}
		resourcePane.setBackground    (Color.WHITE);
		
		resourceBottom.setBackground  (Color.WHITE);
		Component c[] = resourceBottom.getComponents();
		for (int i = 0;i<c.length;i++){
			c[i].setBackground     (Color.WHITE);
		}

		ground2.add(timeScale);
		
		// jPanelComment is null right after update clears it unless comment borders were appended
		// during the rebuild, so comments must have been added when they are shown.
		if (schedulerProperty.showComment){
			int cy = ty + timeR.height;
			
			jPanelComment.setBounds (0, cy, defaultWidth, heightC);
			jPanelComment.setMaximumSize    (new Dimension(defaultWidth, heightC));
			jPanelComment.setMinimumSize    (new Dimension(defaultWidth, heightC));
			jPanelComment.setPreferredSize    (new Dimension(defaultWidth, heightC));
			
			jPanelComment.setBorder(BorderFactory.createMatteBorder(0,0, 1,0, new Color(0, 0, 0)));
			ground2.add(jPanelComment);
		}
		
		// ground2's height is the sum of the day-based, time-scale and comment heights, which the
		// page slicing measures against.
		ground2.setBounds(0, 0, defaultWidth, allHeight);

		
		add(jscp,BorderLayout.CENTER);
		jscp.add(ground2);

		west  =new JPanel();
		west.setSize(37, 1000);
		add(west, BorderLayout.WEST);
		if (!scallHeight){
			add(ground1,BorderLayout.NORTH);
		}
		
		
	}

	/**
	 * Turns the request's flag text into a boolean via the helper and enables or disables
	 * comments.
	 */
	protected void showComment(String theString) {
		boolean commend = helper.getBooleanValue(theString);
		
		if (commend){
			enableComments();
		}
		else {
			disableComments();
		}
		
	}
	
	/**
	 * The day-based area is shown only when the show element equals "X", ignoring case; its mode
	 * and height are then read, and any other value hides it.
	 */
	protected void setDayPropertys(Node thePropertys) {

		NodeList elementList = thePropertys.getChildNodes();
		String show = helper.getNodeValueS(elementList,     "show");
		if (show.equalsIgnoreCase("X")){
			String mode = helper.getNodeValueS(elementList, "Mode");
			showDBA(mode);
			int dayHeight = helper.getNodeValueI(elementList, "H");
			setDBAHeight(dayHeight);
		}
		else {
			hideDBA();
		}

	}

	/**
	 * Reads the print flags and header and footer rows; the header and footer elements are used
	 * without a null check, so both must be present in printProperties.
	 */
	protected void  setPrintPropertys(Node thePrintProperty) {

		NodeList printProperties      = thePrintProperty.getChildNodes();
		copies = helper.getNodeValueI     (printProperties, "copies");
		String s = helper.getNodeValueS      (printProperties, "scaleHeight");
		scallHeight = helper.getBooleanValue(s);
		s = helper.getNodeValueS  (printProperties, "scaleWidth");
		scallWight = helper.getBooleanValue(s);
		s = helper.getNodeValueS  (printProperties, "orientation");
		orientation = helper.getBooleanValue(s);
		// Landscape always scales the width to the page.
		if (!orientation){
			scallWight = true;
		}
		s = helper.getNodeValueS  (printProperties, "coloured");
		coloured = helper.getBooleanValue(s);
		s = helper.getNodeValueS  (printProperties, "printRes");
		printRess = helper.getBooleanValue(s);
		s = helper.getNodeValueS  (printProperties, "dialog");
		dialog = helper.getBooleanValue(s);
	
		
		Node header = helper.getNode(printProperties, "header");
		NodeList rows = header.getChildNodes();
		headerLeft   = new ArrayList();
		headerCenter = new ArrayList();
		headerRight  = new ArrayList();
		// Each child row adds its left, centre and right text to the matching list only when it is
		// non-empty, so the three lists can differ in length and a blank cell moves later lines
		// up.
		for (int i = 0;i < rows.getLength();i++){
			NodeList lines = rows.item(i).getChildNodes();
			String value = helper.getNodeValueS(lines, "left");
			if (value.length() > 0){
				headerLeft.add(value);
			}
			value = helper.getNodeValueS(lines, "center");
			if (value.length() > 0){
				headerCenter.add(value);
				
			}
			value = helper.getNodeValueS(lines, "right");
			if (value.length() > 0){
				headerRight.add(value);
			}
		}

		Node fooder = helper.getNode(printProperties, "footer");
		rows = fooder.getChildNodes();
		footerLeft     = new ArrayList();
		footerCenter   = new ArrayList();
		footerRight    = new ArrayList();
		for (int i = 0;i < rows.getLength();i++){
			NodeList lines = rows.item(i).getChildNodes();
			String value = helper.getNodeValueS(lines, "left");
			if (value.length() > 0){
				footerLeft.add(value);
			}
			value = helper.getNodeValueS(lines, "center");
			if (value.length() > 0){
				footerCenter.add(value);
				
			}
			value = helper.getNodeValueS(lines, "right");
			if (value.length() > 0){
				footerRight.add(value);
			}
		}
		
	}

	/**
	 * Loads an XML print request into this scheduler, prepares the printer job and layout, and
	 * returns true when ready; it does not print, that happens when run() is executed.
	 */
	protected boolean setDataAndPrint (String theData, JFrame theFrame) {

		if (schedulerProperty.trace){
			helper.trace("begin setDataAndPrint");
		}

		boolean is = false;
		frame = theFrame;
		try {
			doControlInit();
			setUseTimeSlotStartTime(" "); // one blank
			// The request is applied in a fixed order: timing and comment settings, the day-based
			// area and print properties, then title, resources, column titles, appointments,
			// availabilities, marks, patterns, pattern assignments and comments.
			Node node = getRootNode(theData);
			NodeList nodeList  = node.getChildNodes();
			printID = helper.getNodeValueS(nodeList, "printID");
			setLimitStartTime(helper.getNodeValueS(nodeList, "LimitStartTime"));
			setLimitEndTime(helper.getNodeValueS(nodeList, "LimitEndTime"));
			setIntervalHeight(helper.getNodeValueI(nodeList, "IntervalHeight"));
			setTimeIntervalScale(helper.getNodeValueI(nodeList, "TimeIntervalScale"));
			showComment(helper.getNodeValueS(nodeList, "enableComments"));
		
			
			Node day = helper.getNode(nodeList, "DBA");
			if (day != null){
				setDayPropertys(day);
			}
			
			Node printProperty = helper.getNode(nodeList, "printProperties");
			if (printProperty != null){
				setPrintPropertys(printProperty);
			}
			
			// Titel
			Node title = helper.getNode (nodeList, "title");
			if (title != null){
				setTitle(title);
			}
			
//			Resources
			Node ressources = helper.getNode(nodeList, "resource");
			if (ressources != null){
				setResources (ressources);
			}
			// getResCount counts resource groups, the entries of the resource map; more than one
			// group forces width scaling.
			if (getResCount() > 1){
				scallWight = true;
			}
			
//			Column titles
			Node collums = helper.getNode(nodeList, "coltitle");
			if (collums != null){
				setColTitles (collums);
			}
			
//			Appointments
			Node apps = helper.getNode(nodeList, "app");
			if (apps != null){
				setAppointments (apps);
			}
			
//		 	Availabilities
		 	Node avalibilitys = helper.getNode(nodeList, "av");
		 	if (avalibilitys != null){
		 		setAvailabilities (avalibilitys);
		 	}
		 	
//		 	Marks
		 	Node marks = helper.getNode(nodeList, "ma");
		 	if (marks != null){
		 		setMarks (marks);
		 	}
		 	
//		 	Patterns
		 	Node pattern = helper.getNode(nodeList, "pat");
		 	if (pattern != null){
		 		setPattern (pattern);
		 	}
		 	
//		 	Patternassignment
		 	Node patass = helper.getNode(nodeList, "patass");
		 	if (patass != null){
		 		addPatternAssign (patass);
		 	}

//		 	Comment
		 
		 	Node comments = helper.getNode(nodeList, "comment");
		 	if (comments != null){
		 		setComments (comments);
		 	}
		 	
			// Must follow setPrintPropertys, since it reads the orientation, colour and copies set
			// there.
			setPrintOptions();
		 	
			// A cancelled dialog returns false before any layout is built; the finally block still
			// hides the frame.
			if (dialog){
				is = callPrintDialog();
				
				if (!is){
					return is;
				}
			}
			
			frame.setSize          (defaultWidth + 50     , 800);
	
		    // Per-resource mode lays out and realizes the full scheduler first so the resource
		    // list can be built from it, then zooms to the first resource, which print takes as
		    // its starting point.
		    if (printRess){
//		       jetzt die Liste aufbauen 
		    	scallWight = true;
				updateSE();
	 		    frame.setVisible(true);	
	   			frame.setVisible(false);	
			   
			   makeRessArray();
			   actualResource = (Resource) this.ressources.get(0);
			   setZoom(actualResource);
			   
		    }
		       // Final layout pass, realized by showing and hiding the frame so component sizes
		       // are valid when printing starts.
		       updateSE();
		 		frame.setVisible(true);	
		   		frame.setVisible(false);	
		}
		catch (Exception ex) {
			log.throwing(name, "setDataAndPrint", ex);
			ex.printStackTrace(System.out);
			return is;
		}
		finally {
			frame.setVisible(false);	
			log.exiting(name, "setDataAndPrint");
		}			
		
		return true;
	}

	/**
	 * Standalone test harness: hosts the scheduler control in a window, runs its TEST and UPDATE
	 * methods and then sends the sample request from testSe to callPrinter; closing the window
	 * exits the process.
	 */
	public static void main(String args[]) {
		JFrame schedulerFrame = new JFrame();
		schedulerFrame.setSize(900, 600);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = schedulerFrame.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		schedulerFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		WinControl impl = new WinControl();
		impl.setLogLevel("OFF");
		
		impl.setUsedControl("Scheduler", "at.tsa.ishmed.appmntmgmnt.scheduler604.SchedulerControlImpl", null);
		schedulerFrame.getContentPane().add(impl);
		schedulerFrame.setVisible(true);
		
		impl.callMethod("TEST", null);
		impl.callMethod("UPDATE", null);

		impl.callMethod("callPrinter", testSe());
		
	}

	/**
	 * Builds a fixed sample print request covering each section setDataAndPrint reads: limits and
	 * interval settings, a day-based block, print properties with per-resource printing, a dialog
	 * and %1/%2 footer placeholders, a title, five resources in one group, a column title,
	 * appointments, availabilities, marks, patterns, pattern assignments and comments.
	 */
	static String testSe(){

		String s = null;
		s = 
		        "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>" +
		        "<print>" +
		        "<printID>232331556464</printID>" +
		        "<LimitStartTime>090000</LimitStartTime>" +
		        "<LimitEndTime>190000</LimitEndTime>" +
		        "<IntervalHeight>700</IntervalHeight>" +
		        "<TimeIntervalScale>20</TimeIntervalScale>" +
		        "<enableComments></enableComments>" +
		        "<DBA>" +
		        "<show> </show>" +
		        "<Mode>2</Mode><!--DAYBASEDHORIZONTAL  -->" +
		        "<h>600</h>" +
		        "</DBA>" +
		        "<printProperties>" +
		        "<scaleHeight> </scaleHeight>" +
		        "<scaleWidth>X</scaleWidth>" +
		        "<orientation>X</orientation>" +
		        "<coloured>X</coloured>" +
		        "<copies>1</copies>" +
		        "<printRes>X</printRes>" +
		        "<dialog>X</dialog>" +
		        "<header>" +
		        "<a>" +
		        "<left>Header links</left>" +
		        "<center>Plantafel von 00.00 bis 24:00</center>" +
		        "<right>Header rechts</right>" +
		        "</a>" +
		        "</header>" +
		        "<footer>" +
		        "<a>" +
		        "<left>27.12.2007 10:24</left>" +
		        "<center>TestUser</center>" +
		        "<right>Seite %1 von %2</right>" +
		        "</a>" +
		        "</footer>" +
		        "</printProperties>" +
		        "<title>" +
		        "<dc>Planende OE: Endoskopie</dc>" +
		        "<fn>SansSerif</fn>" +
		        "<fs>10</fs>" +
		        "<fb>X</fb>" +
		        "<fi>X</fi>" +
		        "<fc>CEEODE</fc>" +
		        "</title>" +
		        "<resource>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000028ZENDOLST</ri>" +
		        "<oi>ZENDOLST</oi>" +
		        "<dc>Endoskopie</dc>" +
		        "<ts>30</ts>" +
		        "<bg></bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tp>Fr, 27.01</tp>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000030ZENDOLST</ri>" +
		        "<oi>ZENDOLST</oi>" +
		        "<dc>Zimmer 2</dc>" +
		        "<ts>30</ts>" +
		        "<bg></bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tp>Fr, 27.01</tp>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000054ZENDOLST</ri>" +
		        "<oi>ZENDOLST</oi>" +
		        "<dc>Warteraum</dc>" +
		        "<ts>30</ts>" +
		        "<bg></bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tp>Fr, 27.01</tp>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000053ZENDOLST</ri>" +
		        "<oi>ZENDOLST</oi>" +
		        "<dc>Gipszimmer</dc>" +
		        "<ts>30</ts>" +
		        "<bg></bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tp>Fr, 27.01</tp>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000075ZENDOLST</ri>" +
		        "<oi>ZENDOLST</oi>" +
		        "<dc>Lehner, Karl</dc>" +
		        "<ts>30</ts>" +
		        "<bg></bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tp>Fr, 27.01</tp>" +
		        "</a>" +
		        "</resource>" +
		        "<coltitle>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<dc>Fr, 27.01.</dc>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc>FF0000</fc>" +
		        "</a>" +
		        "</coltitle>" +
		        "<app>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000028ZENDOLST</ri>" +
		        "<ti>        6</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013852</tk>" +
		        "<tf></tf>" +
		        "<du>0515</du>" +
		        "<mv>0</mv>" +
		        "<dc>Berger, Anna Lena</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99AAFF</bg>" +
		        "<fn>SansSerif</fn>" +
		        "<fs>08</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm>X</tm>" +
		        "<mi>Key1</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000028ZENDOLST</ri>" +
		        "<ti>       24</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013893</tk>" +
		        "<tf>130000</tf>" +
		        "<du>0060</du>" +
		        "<mv>1</mv>" +
		        "<dc>Huber, Franz\t\nHysteroskopie</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000028ZENDOLST</ri>" +
		        "<ti>       28</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013907</tk>" +
		        "<tf>080000</tf>" +
		        "<du>0060</du>" +
		        "<mv>1</mv>" +
		        "<dc>Lang, Eva</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000028ZENDOLST</ri>" +
		        "<ti>       26</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013896</tk>" +
		        "<tf>100000</tf>" +
		        "<du>0060</du>" +
		        "<mv>1</mv>" +
		        "<dc>Obermeier Berger Kastner Gro\u00dfmann, Anna Lena Sophie Marie Uschi</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000028ZENDOLST</ri>" +
		        "<ti>       22</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013881</tk>" +
		        "<tf>120000</tf>" +
		        "<du>0030</du>" +
		        "<mv>1</mv>" +
		        "<dc>Huber, Franz \nKoloskopie</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000028ZENDOLST</ri>" +
		        "<ti>       17</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013876</tk>" +
		        "<tf>100000</tf>" +
		        "<du>0060</du>" +
		        "<mv>1</mv>" +
		        "<dc>Huber, Franz\t\nEndoskopie allgemein </dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000030ZENDOLST</ri>" +
		        "<ti>        5</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013853</tk>" +
		        "<tf></tf>" +
		        "<du>9999</du>" +
		        "<mv>0</mv>" +
		        "<dc>Lang, Eva</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99AAFF</bg>" +
		        "<fn>SansSerif</fn>" +
		        "<fs>08</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm>X</tm>" +
		        "<mi>Key1</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000030ZENDOLST</ri>" +
		        "<ti>       70</ti>" +
		        "<tk>00000000000000000000000000000000000000000000017853</tk>" +
		        "<tf></tf>" +
		        "<du>0015</du>" +
		        "<mv>0</mv>" +
		        "<dc>Fink, Eva</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99AAFF</bg>" +
		        "<fn>TimesNewRomend</fn>" +
		        "<fs>08</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm>X</tm>" +
		        "<mi>Key1</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000030ZENDOLST</ri>" +
		        "<ti>       71</ti>" +
		        "<tk>00000000000000000000000000000000000000000000017854</tk>" +
		        "<tf></tf>" +
		        "<du>0015</du>" +
		        "<mv>1</mv>" +
		        "<dc>Stern, Eva</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm>X</tm>" +
		        "<mi>Key1</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000030ZENDOLST</ri>" +
		        "<ti>       72</ti>" +
		        "<tk>00000000000000000000000000000000000000000000017855</tk>" +
		        "<tf></tf>" +
		        "<du>0015</du>" +
		        "<mv>1</mv>" +
		        "<dc>Wolf, Eva</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm>X</tm>" +
		        "<mi>Key1</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000030ZENDOLST</ri>" +
		        "<ti>        4</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013854</tk>" +
		        "<tf></tf>" +
		        "<du>0015</du>" +
		        "<mv>1</mv>" +
		        "<dc>Obermeier Berger Kastner Gro\u00dfmann, Anna Lena Sophie Marie Uschi</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm>X</tm>" +
		        "<mi>Key1</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000030ZENDOLST</ri>" +
		        "<ti>       10</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013842</tk>" +
		        "<tf>080000</tf>" +
		        "<du>0030</du>" +
		        "<mv>1</mv>" +
		        "<dc>Test DF01</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000030ZENDOLST</ri>" +
		        "<ti>       25</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013894</tk>" +
		        "<tf>110000</tf>" +
		        "<du>0060</du>" +
		        "<mv>1</mv>" +
		        "<dc>Huber, Franz \nHysteroskopie</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000030ZENDOLST</ri>" +
		        "<ti>        9</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013843</tk>" +
		        "<tf>100000</tf>" +
		        "<du>0060</du>" +
		        "<mv>1</mv>" +
		        "<dc>ambulante Pos (DF04)</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000053ZENDOLST</ri>" +
		        "<ti>        3</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013855</tk>" +
		        "<tf></tf>" +
		        "<du>0015</du>" +
		        "<mv>1</mv>" +
		        "<dc>Vogel, Petra</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm>X</tm>" +
		        "<mi>Key1</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000053ZENDOLST</ri>" +
		        "<ti>       19</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013878</tk>" +
		        "<tf>070000</tf>" +
		        "<du>0060</du>" +
		        "<mv>1</mv>" +
		        "<dc>Huber, Franz\t\nUmfassende therapeutische Gastroskopie z </dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key1</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000053ZENDOLST</ri>" +
		        "<ti>       30</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013913</tk>" +
		        "<tf>080000</tf>" +
		        "<du>0060</du>" +
		        "<mv>1</mv>" +
		        "<dc>Lang, Peter</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000053ZENDOLST</ri>" +
		        "<ti>       11</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013861</tk>" +
		        "<tf>093000</tf>" +
		        "<du>0060</du>" +
		        "<mv>1</mv>" +
		        "<dc>M\u00fcller, Stefan</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000053ZENDOLST</ri>" +
		        "<ti>       12</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013862</tk>" +
		        "<tf>120000</tf>" +
		        "<du>0015</du>" +
		        "<mv>1</mv>" +
		        "<dc>M\u00e4\u00e4tt\u00e4</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000075ZENDOLST</ri>" +
		        "<ti>       20</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013879</tk>" +
		        "<tf></tf>" +
		        "<du>0060</du>" +
		        "<mv>1</mv>" +
		        "<dc>Huber, Franz \nEndoskopie des oberen Gastrointestinaltr </dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm>X</tm>" +
		        "<mi>Key1</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000075ZENDOLST</ri>" +
		        "<ti>       21</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013880</tk>" +
		        "<tf></tf>" +
		        "<du>0060</du>" +
		        "<mv>1</mv>" +
		        "<dc>Huber, Franz \nHysteroskopie\t</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm>X</tm>" +
		        "<mi>Key1</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000075ZENDOLST</ri>" +
		        "<ti>        7</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013851</tk>" +
		        "<tf>080000</tf>" +
		        "<du>0060</du>" +
		        "<mv>1</mv>" +
		        "<dc>Keller, Laura</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000075ZENDOLST</ri>" +
		        "<ti>        8</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013844</tk>" +
		        "<tf>100000</tf>" +
		        "<du>0020</du>" +
		        "<mv>1</mv>" +
		        "<dc>Hofer, Julia Test DF01</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000075ZENDOLST</ri>" +
		        "<ti>       13</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013863</tk>" +
		        "<tf>110000</tf>" +
		        "<du>0060</du>" +
		        "<mv>1</mv>" +
		        "<dc>M\u00e4\u00e4tt\u00e4</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000075ZENDOLST</ri>" +
		        "<ti>       23</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013882</tk>" +
		        "<tf>130000</tf>" +
		        "<du>0055</du>" +
		        "<mv>1</mv>" +
		        "<dc>Huber, Franz\t\nLaparoskopie</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000075ZENDOLST</ri>" +
		        "<ti>        1</ti>" +
		        "<tk>00000000000000000000000000000000000000000000013857</tk>" +
		        "<tf>150000</tf>" +
		        "<du>0015</du>" +
		        "<mv>1</mv>" +
		        "<dc>Huber, Franz\t\nAmulanz (HP03)</dc>" +
		        "<pr>001</pr>" +
		        "<bg>99FFFF</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<tm></tm>" +
		        "<mi>Key4</mi>" +
		        "</a>" +
		        "</app>" +
		        "<av>" +
		        "<a>" +
		        "<ci>0060127</ci>" +
		        "<ri>200601270000000028ZENDOLST</ri>" +
		        "<sk>20060127200601270000000028ZENDOLST000000700</sk>" +
		        "<tf>000000</tf>" +
		        "<du>1140</du>" +
		        "<dc></dc>" +
		        "<pr>700</pr>" +
		        "<bg>D8EAEB</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<mi>Key3</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000030ZENDOLST</ri>" +
		        "<sk>20060127200601270000000030ZENDOLST010000700</sk>" +
		        "<tf>010000</tf>" +
		        "<du>1320</du>" +
		        "<dc></dc>" +
		        "<pr>700</pr>" +
		        "<bg>D8EAEB</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<mi>Key3</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000053ZENDOLST</ri>" +
		        "<sk>20060127200601270000000053ZENDOLST050000700</sk>" +
		        "<tf>050000</tf>" +
		        "<du>1139</du>" +
		        "<dc></dc>" +
		        "<pr>700</pr>" +
		        "<bg>D8EAEB</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<mi>Key3</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000075ZENDOLST</ri>" +
		        "<sk>20060127200601270000000075ZENDOLST060000700</sk>" +
		        "<tf>060000</tf>" +
		        "<du>0660</du>" +
		        "<dc></dc>" +
		        "<pr>700</pr>" +
		        "<bg>D8EAEB</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" + 
                "<mi>Key3</mi>" +
                "</a>" +
		        "</av>" +
		        "<ma>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000053ZENDOLST</ri>" +
		        "<sk>00000000000000000000000004397344553910000000424102</sk>" +
		        "<tf>060000</tf>" +
		        "<du>0497</du>" +
		        "<dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc>" +
		        "<pr>000</pr>" +
		        "<bg>64C3FB</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<mi>Key5</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000075ZENDOLST</ri>" +
		        "<sk>00000000000000000000000043973544553910000000424102</sk>" +
		        "<tf>060000</tf>" +
		        "<du>0497</du>" +
		        "<dc>06:00 - 14:17 Erstfreigabe \nplan1 \nFranz Huber</dc>" +
		        "<pr>000</pr>" +
		        "<bg>64C3FB</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi></fi>" +
		        "<fc></fc>" +
		        "<mi>Key5</mi>" +
		        "</a>" +
		        "</ma>" +
		        "<pat>" +
		        "<a>" +
		        "<pi>003</pi>" +
		        "<du>0015</du>" +
		        "<dc>Erstbesuch</dc>" +
		        "<pr>800</pr>" +
		        "<bg>BEDCC8</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi>X</fi>" +
		        "<fc></fc>" +
		        "<mi>Key2</mi>" +
		        "</a>" +
		        "<a>" +
		        "<pi>002</pi>" +
		        "<du>0015</du>" +
		        "<dc>Wiederholbesuch</dc>" +
		        "<pr>800</pr>" +
		        "<bg>BEDCC8</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi>X</fi>" +
		        "<fc></fc>" +
		        "<mi>Key2</mi>" +
                "</a>" +
		        "<a>" +
		        "<pi>005</pi>" +
		        "<du>0015</du>" +
		        "<dc>Wiederholbesuch</dc>" +
		        "<pr>800</pr>" +
		        "<bg>C6D7D9</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi>X</fi>" +
		        "<fc></fc>" +
		        "<mi>Key2</mi>" +
		        "</a>" +
		        "<a>" +
		        "<pi>001</pi>" +
		        "<du>0060</du>" +
		        "<dc>Endosk.-Unters.</dc>" +
		        "<pr>800</pr>" +
		        "<bg>BEDCC8</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi>X</fi>" +
		        "<fc></fc>" +
		        "<mi>Key2</mi>" +
		        "</a>" +
		        "<a>" +
		        "<pi>004</pi>" +
		        "<du>0060</du>" +
		        "<dc>Endosk.-Unters.</dc>" +
		        "<pr>800</pr>" +
		        "<bg>C6D7D9</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi>X</fi>" +
		        "<fc></fc>" +
		        "<mi>Key2</mi>" +
		        "</a>" +
		        "<a>" +
		        "<pi>006</pi>" +
		        "<du>0002</du>" +
		        "<dc>Test alles.</dc>" +
		        "<pr>800</pr>" +
		        "<bg>BEDCC8</bg>" +
		        "<fn></fn>" +
		        "<fs>00</fs>" +
		        "<fb></fb>" +
		        "<fi>X</fi>" +
		        "<fc></fc>" +
		        "<ga>X</ga>" +
		        "<lc>ABABAB</lc>" +
		        "<mi>Key2</mi>" +
		        "</a>" +
		        "</pat>" +
		        "<patass>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000028ZENDOLST</ri>" +
		        "<tf>080000</tf>" +
		        "<rc>0009</rc>" +
		        "<pi>001</pi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000030ZENDOLST</ri>" +
		        "<tf>060000</tf>" +
		        "<rc>0060</rc>" +
		        "<pi>006</pi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000030ZENDOLST</ri>" +
		        "<tf>080000</tf>" +
		        "<rc>0004</rc>" +
		        "<pi>001</pi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000053ZENDOLST</ri>" +
		        "<tf>060000</tf>" +
		        "<rc>0004</rc>" +
		        "<pi>002</pi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000053ZENDOLST</ri>" +
		        "<tf>070000</tf>" +
		        "<rc>0004</rc>" +
		        "<pi>001</pi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000053ZENDOLST</ri>" +
		        "<tf>110000</tf>" +
		        "<rc>0003</rc>" +
		        "<pi>002</pi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000053ZENDOLST</ri>" +
		        "<tf>122000</tf>" +
		        "<rc>0001</rc>" +
		        "<pi>003</pi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000053ZENDOLST</ri>" +
		        "<tf>130000</tf>" +
		        "<rc>0004</rc>" +
		        "<pi>003</pi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000054ZENDOLST</ri>" +
		        "<tf>070000</tf>" +
		        "<rc>0006</rc>" +
		        "<pi>004</pi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000054ZENDOLST</ri>" +
		        "<tf>130000</tf>" +
		        "<rc>0016</rc>" +
		        "<pi>005</pi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000075ZENDOLST</ri>" +
		        "<tf>060000</tf>" +
		        "<rc>0006</rc>" +
		        "<pi>001</pi>" +
		        "</a>" +
		        "<a>" +
		        "<ci>20060127</ci>" +
		        "<ri>200601270000000075ZENDOLST</ri>" +
		        "<tf>130000</tf>" +
		        "<rc>0016</rc>" +
		        "<pi>003</pi>" +
		        "</a>" +
		        "</patass>" +
		        "<comment>" +
		        "<a>" +
		        "<ri>200601270000000030ZENDOLST</ri>" +
		        "<dc/>" +
		        "<bg/>" +
		        "<fn/>" +
		        "<fs>00</fs>" +
		        "<fb/>" +
		        "<fi/>" +
		        "<fc/>" +
		        "<mi>MSCHED_DEF_COMMENT</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ri>200601270000000054ZENDOLST</ri>" +
		        "<dc>Hallo wie gehts</dc>" +
		        "<bg/>" +
		        "<fn/>" +
		        "<fs>00</fs>" +
		        "<fb/>" +
		        "<fi/>" +
		        "<fc/>" +
		        "<mi>MSCHED_DEF_COMMENT</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ri>200601270000000053ZENDOLST</ri>" +
		        "<dc>yep</dc>" +
		        "<bg/>" +
		        "<fn/>" +
		        "<fs>00</fs>" +
		        "<fb/>" +
		        "<fi/>" +
		        "<fc/>" +
		        "<mi>MSCHED_DEF_COMMENT</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ri>200601270000000028ZENDOLST</ri>" +
		        "<dc>Hallo wie gehts ich kann es nicht glauben</dc>" +
		        "<bg/>" +
		        "<fn/>" +
		        "<fs>00</fs>" +
		        "<fb/>" +
		        "<fi/>" +
		        "<fc/>" +
		        "<mi>MSCHED_DEF_COMMENT</mi>" +
		        "</a>" +
		        "<a>" +
		        "<ri>200601270000000075ZENDOLST</ri>" +
		        "<dc>Hallo wie gehts so</dc>" +
		        "<bg/>" +
		        "<fn/>" +
		        "<fs>00</fs>" +
		        "<fb/>" +
		        "<fi/>" +
		        "<fc/>" +
		        "<mi>MSCHED_DEF_COMMENT</mi>" +
		        "</a>" +
		        "</comment>" +
		        "</print>";
		return s;
	}

	
	/**
	 * Toggles zoom: when not zoomed, zooms the column and resource containers, and the day-based
	 * one when shown, to the resource, records its IDs in the properties, clears column-zoom mode
	 * and rebuilds the layout; when already zoomed it closes the zoom through the helper.
	 */
	protected void setZoom(Resource resource) {
		if (!schedulerProperty.zoomMode){
			getColCon().setColInZoomMode(resource.getColID()); 
			getResCon().setResInZoomMode(resource.getColID(), resource.getResID());  
			
			if (getSchedulerProperty().showDayBasedApp){
				getResDayCon().setResInZoomMode(resource.getColID(), resource.getResID());  
			}
			
			schedulerProperty.saveColID      = resource.getColID();
			schedulerProperty.saveResID      = resource.getResID();
			schedulerProperty.zoomMode       = true;
			schedulerProperty.zoomCollMode   = false;

			helper.unselectIfNecessary(resource.getColID(),resource.getResID());
			updateSE ();
		}
		else {
			helper.closeZoomMode(true);
		}
	}

	
	/**
	 * Flattens every resource group into ressources in the map's key order, which is the order in
	 * which per-resource mode prints them.
	 */
	private void makeRessArray() {

		TreeMap        tm = getResCon().getAll();
		Iterator it       = tm.values().iterator();
		ressources        = new ArrayList();
		while (it.hasNext()){
			ArrayList al = (ArrayList)it.next();
			ressources.addAll(al);
		}
	}

	/**
	 * Returns the number of groups in the resource map, not the number of resources.
	 */
	private int getResCount() {

		int count = 0;
		TreeMap        tm = getResCon().getAll();
		Iterator it       = tm.values().iterator();
		ressources        = new ArrayList();
		while (it.hasNext()){
			count++;
			it.next();
		}
		return count;
	}

	/**
	 * Clears the print and preview flags before the inherited teardown, then empties and drops the
	 * header, footer and resource lists and the other print references.
	 */
	public void destroyMe(){

		schedulerProperty.print = false;
		schedulerProperty.printPreview = false;
		super.destroyMe();

		pf                   = null;
		jPanelComment        = null;
		if (aset != null ){
			aset.clear();
		}
		aset                 = null;
	    printerJ             = null;

	    ground2              = null;
	    ground1              = null;

	    
	    if (headerLeft != null){
	       headerLeft.clear();
	    }    
	    headerLeft    = null;

	    if (headerCenter != null){
		    headerCenter.clear();
	    }
	    headerCenter  = null;

	    if (headerRight != null){
	       headerRight.clear();
	    }
	    headerRight   = null;

	    if (footerLeft != null){
	       footerLeft.clear();
	    }
	    footerLeft    = null;

	    if (footerCenter != null){
		   footerCenter.clear();
	    }
	    footerCenter  = null;

	    if (footerRight != null){
		   footerRight.clear();
	    }
	    footerRight   = null;

	    if (ressources != null){
		   ressources.clear();
	    }
	    ressources = null;
	    
	    frame      = null;

	}
	
	protected void destroyPrint (){
		
	}

	protected void setPrintPreview(boolean p){
		schedulerProperty.printPreview = p;
	}
	
	/**
	 * The print dialog is shown only when more than one print service exists; with one or none the
	 * method returns true without asking, and a cancelled dialog returns false.
	 */
	protected boolean callPrintDialog(){

        boolean               b           = true;
        PrintService[] prservices  = 
        	PrintServiceLookup.lookupPrintServices(null, null);
        if (prservices.length > 1) {
      	  b = printerJ.printDialog(aset);
        }
        return b;
	}

	/**
	 * Names the job after the scheduler title and prints with the prepared attributes; the job
	 * then calls print page by page, and a PrinterException is logged and its stack trace printed.
	 */
	public void run() {
		try {
			printerJ.setJobName        ( getSchedulerTitel().getDescription());
			printerJ.print             ( aset);
		} catch (PrinterException pe) {
			log.throwing(name, "setDataAndPrint", pe);
			pe.printStackTrace();
		}

	}

    /**
     * All page-size calculations go through these two methods, which return the page format's
     * imageable size and can be overridden by a subclass.
     */
    protected double getImageableWidth(PageFormat thePf) {
        return thePf.getImageableWidth();
    }
    
    protected double getImageableHeight(PageFormat thePf) {
        return thePf.getImageableHeight();
    }
    
}
