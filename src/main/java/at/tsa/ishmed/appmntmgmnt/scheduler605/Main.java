/*
 * Shows a Scheduler605 component in a Swing window and feeds it hard-coded XML strings for
 * appointments, a time line and progress entries. `main` builds the frame, makes a `Main`
 * instance, stores a new `Scheduler605` in the inherited `scheduler` field, registers the instance
 * as the scheduler's listener, and then shows and refreshes the window. The appointment and
 * progress getters build each `a` element from fixed child values followed by `getDcTt`. That
 * method joins an escaped-HTML `dc` element (from `getHtml` and `getDescriptionHtml`) with a raw
 * `tt` element (from `getTTHtml`). Every data getter takes a `forPrint` flag: when it is false,
 * the result starts with `getXMLEncoding()` and gains extra entries. The listener callbacks mostly
 * print their argument; `handleScrollBack` also redraws the scheduler.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler605;

import at.tsa.ishmed.appmntmgmnt.scheduler.SchedulerListenerI;

import com.ishmed.tech.client.jccf.JCCFControlListenerI;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JFrame;

/**
 * Builds on the previous package's `Main`, from which it takes the `scheduler` field,
 * `getXMLEncoding` and `getCommentData`. It swaps in a `Scheduler605` and acts as the listener for
 * both the control and the scheduler interfaces, so the scheduler calls back into the `handle...`
 * methods below.
 */
public class Main extends at.tsa.ishmed.appmntmgmnt.scheduler604.Main
implements JCCFControlListenerI, SchedulerListenerI {


	/**
	 * The steps depend on each other in this order. The frame must be sized before it is shown,
	 * and the scheduler must exist before the look and feel is applied to its component tree. The
	 * listener is registered and the component added to the content pane before `setVisible`, so
	 * the first displayed state already has them. `test` and `update` run only once the window is
	 * visible.
	 */
	public static void main(String[] args) {
		
	 	//Frame erzeugen

      JFrame schedulerFrame = new JFrame();
     
      //Fenstergröße
      
      schedulerFrame.setSize(900, 600);
      // Clamps the requested 900x600 size to the screen. On an 800x600 screen, for example, the
      // width check changes 900 to 800, the height of 600 passes unchanged, and the frame ends up
      // 800x600.
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      Dimension dim = toolkit.getScreenSize();
      Dimension frameDim = schedulerFrame.getSize();
      if (frameDim.height > dim.height) {
      frameDim.height = dim.height;
      }
      if (frameDim.width > dim.width) {
      frameDim.width = dim.width;
      }
      // `Component.getSize()` returns a new `Dimension`, so the clamped values in `frameDim` only
      // reach the frame through this second `setSize` call.
      schedulerFrame.setSize(frameDim);
     
      
      

      //Close-Button implementieren

      schedulerFrame.addWindowListener(new WindowAdapter() {
          // A `JFrame` hides itself on close by default and leaves the JVM running. Calling
          // `System.exit(0)` here ends the whole process when the window is closed.
          public void windowClosing(WindowEvent e) {
          	System.exit(0);
          }
      });
     
      //Instantiieren
      Main pvm = new Main ();
      
    
//    scheduler anlegen und mit Initialwerten füllen

    pvm.scheduler = new Scheduler605(true);
    
      try {
        // Switches Swing to the platform's native look and feel. Any exception from this call or
        // the next is swallowed by the empty catch, in which case the components keep the default
        // look and feel and startup continues.
        javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
        // The scheduler component was created before the look and feel changed, so its existing UI
        // delegates must be refreshed here. Without this it would keep drawing in the old style.
        javax.swing.SwingUtilities.updateComponentTreeUI(pvm.scheduler);
      }
      catch (Exception e) {}

      // Listener anmelden

      pvm.scheduler.addSchedulerListener(pvm);
      

      // The scheduler fills the frame's content pane; no other component is added to the frame.
      schedulerFrame.getContentPane().add(pvm.scheduler);
     
      //Anzeigen
      
      schedulerFrame.setVisible(true);

      // Both calls run after `setVisible(true)`, so they act on a component that is already on
      // screen. `update` comes after `test`, so the redraw includes whatever `test` has set.
      pvm.scheduler.test(true, false, true);
      pvm.scheduler.update();

      // Moves the window to the screen's top-left corner, after it has already been shown.
      schedulerFrame.setLocation(0,0);
	}
	
	/**
	 * Produces only the part of the `dc` element after `<dc`: the `type` attribute, the closing
	 * `>`, and then an HTML body written with `&lt;`/`&gt;` entities. `getDc` adds the `<dc`
	 * prefix and the `</dc>` end tag, so this string is not well formed on its own. The body is a
	 * bordered table: one row holds three icon images and a bold K, and a full-width cell below
	 * shows the right-aligned time range and the description lines.
	 */
	protected String getHtml (String fromTime, String toTime, String description) {
	  	StringBuffer sb = new StringBuffer ();
	  	// The icon `img src` values are absolute URLs fixed in code. Whatever renders this HTML
	  	// must fetch them from that host, and where an image cannot load an HTML renderer shows
	  	// the `alt` text instead.
	  	String wSLedgGif = "http://iconhost.example:8001/sap/public/bc/webicons/w_s_ledg.gif";
	  	String wSLedrGif = "http://iconhost.example:8001/sap/public/bc/webicons/w_s_ledr.gif";
	  	String wSLedyGif = "http://iconhost.example:8001/sap/public/bc/webicons/w_s_ledy.gif";
	  	
	  	
	  	// Begins with a space and the attribute, because it is appended straight after the `<dc`
	  	// text in `getDc`. It gives `<dc type = "HTML">`.
	  	sb.append (" type = \"HTML\">");
	  	// Everything inside dc is written with &lt; and &gt; entities, so the HTML is carried as
	  	// character data of the dc element rather than as nested XML elements. A raw '<' added
	  	// here would become markup of the surrounding document.
	  	sb.append ("&lt;head&gt;&lt;style type=\"text/css\"&gt; td {font-family: Arial Black}&lt;/style&gt;&lt;/head&gt;");
		sb.append ("&lt;body&gt; ");
	  	sb.append ("&lt;table border=\"1\"");
	  	sb.append ("width=\"100%\" height=\"100%\" margin= \"0\" padding=\"0\"&gt;");
	  	sb.append ("&lt;tr&gt;&lt;td margin= \"0\" padding=\"0\" width=\"20\"&gt;&lt;img src=\"");
	  	sb.append (wSLedgGif);
	  	sb.append ("\"  alt=\"kein Icon\" width=\"12\" height=\"12\"&gt;&lt;/img&gt;&lt;/td&gt;");
	  	sb.append ("&lt;td width=\"20\"&gt;&lt;img src=\"");
	  	sb.append (wSLedrGif);
	  	sb.append ("\" alt=\"kein Icon\"&gt;&lt;/img&gt;&lt;/td&gt;");
	  	sb.append ("&lt;td width=\"20\"&gt;&lt;b&gt;K&lt;/b&gt;&lt;/td&gt;");
	  	sb.append ("&lt;td width=\"20\"&gt;&lt;img src=\"");
	  	sb.append (wSLedyGif);
	  	sb.append ("\" alt=\"kein Icon\"&gt;&lt;/img&gt;&lt;/td&gt;");
	  	sb.append ("&lt;td&gt;&lt;/td&gt;&lt;/tr&gt;");
	  	sb.append ("&lt;td colspan=\"5\"&gt;");
	  	sb.append ("&lt;div align=\"right\"&gt;");
	  	// Turns a four-digit `HHMM` string into `HH:MM`, with no check on the digits. For example,
	  	// "0830" and "0900" give "08:30-09:00". A time argument shorter than four characters makes
	  	// `substring` throw `StringIndexOutOfBoundsException`, and any characters after the fourth
	  	// are dropped.
	  	sb.append (fromTime.substring (0, 2) + ":" + fromTime.substring (2, 4));
	  	sb.append ("-");
	  	sb.append (toTime.substring (0, 2) + ":" + toTime.substring (2, 4));
	  	sb.append ("&lt;/div&gt;");
	  	// The description blocks come from the same helper as in `getTTHtml`, so both views show
	  	// the same lines in the same escaped form.
	  	sb.append (getDescriptionHtml (description));
	  	sb.append ("&lt;/td&gt;&lt;/tr&gt;&lt;/table&gt;");
	  	sb.append ("&lt;/body&gt;");
		return sb.toString();
	}
	
	/**
	 * Splits a description into lines and wraps each line in an escaped `BR` pair. Both `getHtml`
	 * and `getTTHtml` call it, so each appointment's description is parsed twice per `getDcTt`
	 * call. The input characters are copied as they are; only the wrapper tags are written as
	 * entities.
	 */
	protected String getDescriptionHtml (String description) {
		StringBuffer sb = new StringBuffer ();
	  	if (description != null) {
	  		// StringTokenizer skips empty tokens, so leading, trailing or repeated line feeds
	  		// produce no empty blocks, and an empty description yields an empty string. Only '\n'
	  		// splits; tabs and spaces stay inside their line. Example: "A \nB\t" gives &lt;BR&gt;A
	  		// &lt;/BR&gt;&lt;BR&gt;B\t&lt;/BR&gt;.
	  		StringTokenizer stLineFeed = new StringTokenizer (description, "\n");
	  		// The first token and every later one get identical wrapping, so the result is the
	  		// same as a single loop: one `BR` block per non-empty line, in input order.
	  		if (stLineFeed.hasMoreTokens ()) {
	  			sb.append ("&lt;BR&gt;");
	  			sb.append (stLineFeed.nextToken ());
	  			sb.append ("&lt;/BR&gt;");
	  		}
	  		while (stLineFeed.hasMoreTokens ()) {
	  			sb.append ("&lt;BR&gt;");
	  			sb.append (stLineFeed.nextToken ());
	  			sb.append ("&lt;/BR&gt;");
	  		}
	  	}
	  	else {
	  		// A null description yields the literal text "Test" rather than an empty string, so a
	  		// null still produces visible content in both the `dc` and the `tt` element.
	  		sb.append ("Test");
	  	}		
		return sb.toString();
	}
	
	/**
	 * Completes the element started in `getHtml`. For times "0800"/"0830", the result starts `<dc
	 * type = "HTML">&lt;head&gt;` and ends `&lt;/body&gt;</dc>`.
	 */
	protected String getDc (String fromTime, String toTime, String description) {
		return "<dc" + getHtml(fromTime, toTime, description) + "</dc>";
	}	
	
	/**
	 * Builds a `tt` element as real markup, unlike the entity-encoded `dc` content. The time range
	 * is followed directly by the description blocks, with no separator apart from those blocks.
	 * For "1000", "1100" and a null description, the result is `<tt type =
	 * "HTML">10:00-11:00Test</tt>`.
	 */
	protected String getTTHtml (String fromTime, String toTime, String description) {
		StringBuffer sb = new StringBuffer ();
		sb.append ("<tt type = \"HTML\">");
		sb.append (fromTime.substring (0, 2) + ":" + fromTime.substring (2, 4));
		sb.append ("-");
		sb.append (toTime.substring (0, 2) + ":" + toTime.substring (2, 4));
		sb.append (getDescriptionHtml (description));
		sb.append ("</tt>");
  		return sb.toString();
	}
	
	/**
	 * Each appointment gets both forms back to back: `dc` first, then `tt`. The same three
	 * arguments drive both, so the time range and description always match between the two.
	 */
	protected String getDcTt (String fromTime, String toTime, String description) {
		return getDc (fromTime, toTime, description)  + getTTHtml (fromTime, toTime, description);
	}
	
	/**
	 * Builds the `app` document as a series of `a` elements. Each element's fixed child values are
	 * followed by the `dc`/`tt` pair from `getDcTt`, then closed with `</a>`. The times passed to
	 * `getDcTt` are separate arguments from the fixed child values written before them, so editing
	 * one does not change the other. With `forPrint` true, the result holds the 27 entries before
	 * the conditional block and has no encoding header. With `forPrint` false, it gets the header
	 * and 35 more entries, 62 in all.
	 */
	public String getAppData1 (boolean forPrint) {
  		StringBuffer sb = new StringBuffer ();
  		
  		// The encoding header from `getXMLEncoding()` is left out when `forPrint` is true, so the
  		// print variant starts directly with `<app>`.
  		if (!forPrint) {
  			sb.append (getXMLEncoding ());
  		}

    	// The root element opened here is closed only at the end of the method. Entries added from
    	// either branch therefore always land inside it.
    	sb.append ("<app>");
  		// The first entries pass "0000" for both times, so their displayed range is "00:00-00:00".
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>        6</ti><tk>00000000000000000000000000000000000000000000013852</tk><tf></tf><du>0515</du><mv>0</mv><pr>001</pr><bg>99AAFF</bg><fn>SansSerif</fn><fs>08</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>");
  		sb.append (getDcTt ("0000", "0000", "Berger, Anna Maria"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>        5</ti><tk>00000000000000000000000000000000000000000000013853</tk><tf></tf><du>9999</du><mv>0</mv><pr>001</pr><bg>99AAFF</bg><fn>SansSerif</fn><fs>08</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>");
  		sb.append (getDcTt ("0000", "0000", "Falk, Sabine"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       70</ti><tk>00000000000000000000000000000000000000000000017853</tk><tf></tf><du>0015</du><mv>0</mv><pr>001</pr><bg>99AAFF</bg><fn>TimesNewRomend</fn><fs>08</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi>X<ttd></ttd>");
  		sb.append (getDcTt ("0000", "0000", "Kramer, Sabine"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       71</ti><tk>00000000000000000000000000000000000000000000017854</tk><tf></tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>");
  		sb.append (getDcTt ("0000", "0000", "Lind, Sabine"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       72</ti><tk>00000000000000000000000000000000000000000000017855</tk><tf></tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>");
  		sb.append (getDcTt ("0000", "0000", "Ost, Sabine"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>        4</ti><tk>00000000000000000000000000000000000000000000013854</tk><tf></tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>");
  		sb.append (getDcTt ("0000", "0000", "von und zu der Musterberg Beispiel Probst Strauß, Erika Johanna Theresa Lotte"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>        3</ti><tk>00000000000000000000000000000000000000000000013855</tk><tf></tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>");
  		sb.append (getDcTt ("0000", "0000", "Mohr, Petra"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       20</ti><tk>00000000000000000000000000000000000000000000013879</tk><tf></tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>");
  		// The description holds one line feed, so it becomes two `BR` blocks. The first is
  		// "Muster, Karl " with its trailing space kept, and the second is the procedure text.
  		sb.append (getDcTt ("0000", "0000", "Muster, Karl \nEndoskopie des oberen Gastrointestinaltr "));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       21</ti><tk>00000000000000000000000000000000000000000000013880</tk><tf></tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>");
  		sb.append (getDcTt ("0000", "0000", "Muster, Karl \nHysteroskopie\t"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri><ti>       22</ti><tk>00000000000000000000000000000000000000000000113881</tk><tf></tf><du>0060</du><mv>0</mv><pr>001</pr><bg>FF9999</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>");
  		sb.append (getDcTt ("0000", "0000", "Muster, Karl \nHysteroskopie\t"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       19</ti><tk>00000000000000000000000000000000000000000000013878</tk><tf>043000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>");
  		sb.append (getDcTt ("0700", "0700", "Muster, Karl \nUmfassende therapeutische Gastroskopie z "));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       10</ti><tk>00000000000000000000000000000000000000000000013842</tk><tf>080000</tf><du>0030</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		sb.append (getDcTt ("0800", "0830", "Test DF01"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        7</ti><tk>00000000000000000000000000000000000000000000013851</tk><tf>080000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		sb.append (getDcTt ("0800", "0900", "Doe, Jane"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       28</ti><tk>00000000000000000000000000000000000000000000013907</tk><tf>080000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		sb.append (getDcTt ("0800", "0900", "Falk, Sabine"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       30</ti><tk>00000000000000000000000000000000000000000000013913</tk><tf>080000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		sb.append (getDcTt ("0800", "0900", "Falk, Peter"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       26</ti><tk>00000000000000000000000000000000000000000000013896</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		sb.append (getDcTt ("1000", "1100", "von und zu der Musterberg Beispiel Probst Strauß, Erika Johanna Theresa Lotte"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       11</ti><tk>00000000000000000000000000000000000000000000013861</tk><tf>093000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		sb.append (getDcTt ("0930", "1030", "Grün, Jonas"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        8</ti><tk>00000000000000000000000000000000000000000000013844</tk><tf>100000</tf><du>0020</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		sb.append (getDcTt ("1000", "1020", "Stone, Amber Test DF01"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       17</ti><tk>00000000000000000000000000000000000000000000013876</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		// Here a tab sits before the line feed. The tab is not a delimiter, so it stays at the end
  		// of the first line's block.
  		sb.append (getDcTt ("1000", "1100", "Muster, Karl\t\nEndoskopie allgemein "));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       13</ti><tk>00000000000000000000000000000000000000000000013863</tk><tf>110000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		sb.append (getDcTt ("1100", "1200", "Kivimää"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>       25</ti><tk>00000000000000000000000000000000000000000000013894</tk><tf>110000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		sb.append (getDcTt ("1100", "1200", "Muster, Karl \nHysteroskopie"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><ti>       12</ti><tk>00000000000000000000000000000000000000000000013862</tk><tf>120000</tf><du>9990</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		// "1200" and "2359" are formatted digit by digit, giving "12:00-23:59". No value is
  		// checked against the fixed child values in the prefix.
  		sb.append (getDcTt ("1200", "2359", "Termin mit Dauer 9999"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       22</ti><tk>00000000000000000000000000000000000000000000013881</tk><tf>120000</tf><du>0030</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		sb.append (getDcTt ("1200", "1230", "Muster, Karl \nKoloskopie"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>       23</ti><tk>00000000000000000000000000000000000000000000013882</tk><tf>130000</tf><du>0055</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		sb.append (getDcTt ("1300", "1355", "Muster, Karl\t\nLaparoskopie"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><ti>       24</ti><tk>00000000000000000000000000000000000000000000013893</tk><tf>130000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		sb.append (getDcTt ("1300", "1400", "Muster, Karl\t\nHysteroskopie"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><ti>        1</ti><tk>00000000000000000000000000000000000000000000013857</tk><tf>150000</tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		sb.append (getDcTt ("1500", "1515", "Muster, Karl\t\nAmulanz (HP03)"));
  		sb.append ("</a>");
  		
  		sb.append ("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><ti>        9</ti><tk>00000000000000000000000000000000000000000000013843</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  		sb.append (getDcTt ("1000", "1100", "ambulante Pos (DF04)"));
  		sb.append ("</a>");
  		
  		// Only the non-print variant gets these 35 entries. Any entry that the print output also
  		// needs must go above this check.
  		if (!forPrint) {
  			sb.append ("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       18</ti><tk>00000000000000000000000000000000000000000000013877</tk><tf>063000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("0630", "0730", "Muster, Karl \nEndoskopie des unteren Gastrointestinalt"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       14</ti><tk>00000000000000000000000000000000000000000000013871</tk><tf>073000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>");
  	  		// This description splits into three blocks at its two line feeds. The third line
  	  		// starts with a space, which `StringTokenizer` keeps, so its block begins with that
  	  		// space.
  	  		sb.append (getDcTt ("0730", "0730", "Muster, Karl \nAmulanz (HP01) \n Die neue Ausgabe des Kundenmagazins zeigt, wie hochmoderne ICT unser tägliches Leben im Jahr 2020 verändern wird. Das Magazin wird nächste Woche an unsere Topkunden verteilt."));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>        2</ti><tk>00000000000000000000000000000000000000000000013856</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1000", "1100", "Muster, Karl"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       29</ti><tk>00000000000000000000000000000000000000000000013908</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("0100", "1100", "Falk, Sabine"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       15</ti><tk>00000000000000000000000000000000000000000000013874</tk><tf>110000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1100", "1200", "Muster, Karl\t\nBeratung (mehr als 10 Minuten, auch am W "));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       27</ti><tk>00000000000000000000000000000000000000000000013897</tk><tf>122000</tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1220", "1245", "von und zu der Musterberg Beispiel Probst Strauß, Erika Johanna Theresa Lotte"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><ti>       16</ti><tk>00000000000000000000000000000000000000000000013875</tk><tf>130000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1300", "1400", "Muster, Karl\t\nUmfassende therapeutische Gastroskopie z "));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       42</ti><tk>00000000000000000000000000000000000000000000013888</tk><tf></tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm>X</tm><mi>Key1</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("0000", "0000", "Muster, Karl \nEndoskopie allgemein"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       49</ti><tk>00000000000000000000000000000000000000000000013909</tk><tf>060000</tf><du>1590</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("0600", "0615", "Falk, Sabine"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       47</ti><tk>00000000000000000000000000000000000000000000013898</tk><tf>070000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("0700", "0700", "von und zu der Musterberg Beispiel Probst Strauß, Erika Johanna Theresa Lotte"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       34</ti><tk>00000000000000000000000000000000000000000000013860</tk><tf>080000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("0800", "0900", "Muster, Karl\t\nAmulanz (HP02)"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><ti>       31</ti><tk>00000000000000000000000000000000000000000000013828</tk><tf>100000</tf><du>0270</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("0100", "1430", "von und zu der Musterberg Beispiel Probst Strauß, Erika Johanna Theresa Lotte"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       50</ti><tk>00000000000000000000000000000000000000000000013910</tk><tf>060000</tf><du>0015</du><mv>0</mv><pr>001</pr><bg>FF99FF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("0600", "0615", "Falk, Sabine"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       48</ti><tk>00000000000000000000000000000000000000000000013899</tk><tf>060000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("0600", "0700", "von und zu der Musterberg Beispiel Probst Strauß, Erika Johanna Theresa Lotte"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       45</ti><tk>00000000000000000000000000000000000000000000013891</tk><tf>070000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("0700", "0700", "Muster, Karl \nBeratung (mehr als 10 Minuten, auch am W"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       33</ti><tk>00000000000000000000000000000000000000000000013859</tk><tf>080000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("0800", "0900", "Muster, Karl\t\nAmulanz (HP03)"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       40</ti><tk>00000000000000000000000000000000000000000000013886</tk><tf>080000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("0800", "0900", "Muster, Karl\t\nHysteroskopie "));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       39</ti><tk>00000000000000000000000000000000000000000000013885</tk><tf>100000</tf><du>0030</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1000", "1100", "Muster, Karl Koloskopie "));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       38</ti><tk>00000000000000000000000000000000000000000000013884</tk><tf>100500</tf><du>0030</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("0105", "1035", "Muster, Karl\t\nLaparoskopie "));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       32</ti><tk>00000000000000000000000000000000000000000000013858</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("0100", "1100", "Muster, Karl\t\nAmulanz (HP02)"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><ti>       41</ti><tk>00000000000000000000000000000000000000000000013887</tk><tf>110000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1100", "1200", "Muster, Karl\t\nEndoskopie 3 "));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       44</ti><tk>00000000000000000000000000000000000000000000013890</tk><tf>110000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1100", "1200", "Muster, Karl \nBronchoskopie"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><ti>       46</ti><tk>00000000000000000000000000000000000000000000013892</tk><tf>130000</tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1300", "1315", "Muster, Karl \nHysteroskopie"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       51</ti><tk>00000000000000000000000000000000000000000000013914</tk><tf>230000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		// "2400" passes through as "24:00", because only `substring` is applied and nothing
  	  		// checks the hour range.
  	  		sb.append (getDcTt ("2300", "2400", "Falk, Peter"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       37</ti><tk>00000000000000000000000000000000000000000000013883</tk><tf>120000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1200", "1300", "Muster, Karl \nTEE"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       50</ti><tk>00000000000000000000000000000000000000000000015879</tk><tf>153000</tf><du>0120</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1530", "1830", "Neu hier "));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       51</ti><tk>00000000000000000000000000000000000000000000015880</tk><tf>163000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1630", "1730", "Neu hier 2 "));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       52</ti><tk>00000000000000000000000000000000000000000000015881</tk><tf>163000</tf><du>0030</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1630", "1700", "Neu hier 3 "));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       53</ti><tk>00000000000000000000000000000000000000000000015882</tk><tf>154500</tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1545", "1600", "Neu hier 3 "));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       54</ti><tk>00000000000000000000000000000000000000000000015883</tk><tf>153000</tf><du>0015</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1530", "1545", "Muster, Karl\t\nambulante Pos (DF06)"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       55</ti><tk>00000000000000000000000000000000000000000000015872</tk><tf>170000</tf><du>0065</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1700", "1805", "Muster, Karl\t\nambulante Pos (DF06)"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       56</ti><tk>00000000000000000000000000000000000000000000015873</tk><tf>173000</tf><du>0065</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1730", "1830", "Muster, Karl\t\nambulante Pos (DF06)"));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000028ZENDOLST</ri><ti>       35</ti><tk>00000000000000000000000000000000000000000000013872</tk><tf>153000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1530", "1630", "ha ha ha "));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       36</ti><tk>00000000000000000000000000000000000000000000013873</tk><tf>080000</tf><du>0075</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("0800", "0915", "Muster, Karl\t\nBronchoskopie "));
  	  		sb.append ("</a>");
  			
  			sb.append ("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><ti>       43</ti><tk>00000000000000000000000000000000000000000000013889</tk><tf>100000</tf><du>0060</du><mv>1</mv><pr>001</pr><bg>99FFFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
  	  		sb.append (getDcTt ("1000", "1100", "Muster, Karl \nEndoskopie 2"));
  	  		sb.append ("</a>");
  			
  		}
  		
  		// Closes the root element opened before the entries. Because of the flag, the print output
  		// ends here right after its 27th entry.
  		sb.append ("</app>");
  		
  		return sb.toString ();
	}
	
	/**
	 * Builds a `tl` element with fixed `tm`, `co` and `th` children and a `res` list of five `a`
	 * entries. Unlike the other getters, `forPrint` here chooses between two different five-entry
	 * lists instead of trimming one list. It also drops the encoding header, as the other getters
	 * do.
	 */
	public String getTimeLindeData (boolean forPrint) {
StringBuffer sb = new StringBuffer ();		
		
		if (!forPrint) {
  			sb.append (getXMLEncoding ());
  		}
		
		sb.append ("<tl><tm>121500</tm><co>FF0000</co><th>2</th>");
		sb.append ("<res>");
		// Each branch writes exactly five entries with the same five `ri` suffixes. Only the `ci`
		// and `ri` values differ between the print and non-print lists.
		if (forPrint) {
			sb.append ("<a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri></a>");
			sb.append ("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri></a>");
			sb.append ("<a><ci>20060127</ci><ri>200601270000000054ZENDOLST</ri></a>");
			sb.append ("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri></a>");
			sb.append ("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri></a>");
		}
		else {
			sb.append ("<a><ci>20060128</ci><ri>200601280000000028ZENDOLST</ri></a>");
			sb.append ("<a><ci>20060128</ci><ri>200601280000000030ZENDOLST</ri></a>");
			sb.append ("<a><ci>20060128</ci><ri>200601280000000054ZENDOLST</ri></a>");
			sb.append ("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri></a>");
			sb.append ("<a><ci>20060128</ci><ri>200601280000000075ZENDOLST</ri></a>");
		}
		sb.append ("</res></tl>");

		return sb.toString ();
	}
	
	/**
	 * Builds a `prgs` document of `a` entries in the same pattern as `getAppData1`. Each entry is
	 * a fixed prefix, then `getDcTt`, then `</a>`. These entries carry `id` instead of `tk` and
	 * have no `ti`, `mv` or `pr` children. With `forPrint` true there are three entries and no
	 * header; with `forPrint` false there are eleven, after the header.
	 */
	public String getProgressData (boolean forPrint) {
  		StringBuffer sb = new StringBuffer ();
  		
  		if (!forPrint) {
  			sb.append (getXMLEncoding ());
  		}

		sb.append ("<prgs>");
		// The times passed to `getDcTt` here ("0700"/"0700") are independent of the `tf` and `du`
		// values in the prefix, so each displayed range is set only by these two arguments.
		sb.append ("<a><ci>20060127</ci><ri>200601270000000053ZENDOLST</ri><id>00000000000000000000000000000000000000000000813878</id><tf>070000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>");
  		sb.append (getDcTt ("0700", "0700", "Muster, Karl\t\nUmfassende therapeutische Gastroskopie z "));
    	sb.append ("</a>");
		sb.append ("<a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri><id>00000000000000000000000000000000000000000000813842</id><tf>080000</tf><du>0030</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
		sb.append (getDcTt ("0800", "0830", "Test DF01"));
    	sb.append ("</a>");
		sb.append ("<a><ci>20060127</ci><ri>200601270000000075ZENDOLST</ri><id>00000000000000000000000000000000000000000000813851</id><tf>080000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
		sb.append (getDcTt ("0800", "0900", "Doe, Jane"));
    	sb.append ("</a>");
    	
    	if (!forPrint) {
			// Some entries in this block carry "X" in `ttd` while others leave it empty. That flag
			// is fixed per entry and does not depend on `forPrint`.
			sb.append ("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><id>00000000000000000000000000000000000000000000813909</id><tf>050000</tf><du>0015</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd>X</ttd>");
	  		sb.append (getDcTt ("0600", "0615", "Falk, Sabine"));
	    	sb.append ("</a>");
	    	
			sb.append ("<a><ci>20060130</ci><ri>200601300000000053ZENDOLST</ri><id>00000000000000000000000000000000000000000000813910</id><tf>050000</tf><du>0015</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd>X</ttd>");
	  		sb.append (getDcTt ("0600", "0615", "Falk, Sabine"));
	    	sb.append ("</a>");
	    	
			sb.append ("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><id>00000000000000000000000000000000000000000000813899</id><tf>050000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd>X</ttd>");
	  		sb.append (getDcTt ("0600", "0700", "von und zu der Musterberg Beispiel Probst Strauß, Erika Johanna Theresa Lotte"));
	    	sb.append ("</a>");
	    	
			sb.append ("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><id>00000000000000000000000000000000000000000000813877</id><tf>063000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd>X</ttd>");
	  		sb.append (getDcTt ("0630", "0730", "Muster, Karl\t\nEndoskopie des unteren Gastrointestinalt"));
	    	sb.append ("</a>");
	    	
			sb.append ("<a><ci>20060130</ci><ri>200601300000000075ZENDOLST</ri><id>00000000000000000000000000000000000000000000813891</id><tf>070000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>");
	  		sb.append (getDcTt ("0700", "0700", "Muster, Karl\t\nBeratung (mehr als 10 Minuten, auch am W"));
	    	sb.append ("</a>");
	    	
			sb.append ("<a><ci>20060129</ci><ri>200601290000000053ZENDOLST</ri><id>00000000000000000000000000000000000000000000813898</id><tf>070000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>");
	  		sb.append (getDcTt ("0700", "0700", "von und zu der Musterberg Beispiel Probst Strauß, Erika Johanna Theresa Lotte"));
	    	sb.append ("</a>");
	    	
			sb.append ("<a><ci>20060128</ci><ri>200601280000000053ZENDOLST</ri><id>00000000000000000000000000000000000000000000813871</id><tf>073000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key1</mi><ttd></ttd>");
	  		sb.append (getDcTt ("0730", "0730", "Muster, Karl\t\nAmulanz (HP01)"));
	    	sb.append ("</a>");
	    	
			sb.append ("<a><ci>20060130</ci><ri>200601300000000030ZENDOLST</ri><id>00000000000000000000000000000000000000000000813859</id><tf>080000</tf><du>0060</du><bg>99AAFF</bg><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc><tm></tm><mi>Key4</mi><ttd></ttd>");
	  		sb.append (getDcTt ("0800", "0900", "Muster, Karl\t\nAmulanz (HP03)"));
	    	sb.append ("</a>");
    	}
		sb.append ("</prgs>");

		return sb.toString ();
	}
	
	/**
	 * The callbacks print the method name joined directly to the argument, with no separator. For
	 * example, `handleGotFocus("abc")` prints "handleGotFocusabc". A null argument prints as
	 * "null" rather than throwing.
	 */
	public void handleRegcardChanged (String pArg) {
    	System.out.println ("handleRegcardChanged" + pArg);
    }
    /**
     * Beyond logging, this callback redraws the scheduler. It reads the height and writes the same
     * value back, then hides the scheduler, updates it and shows it again, in that order, so the
     * update runs while the scheduler is hidden.
     */
    public void handleScrollBack (String pArg) {
    	System.out.println ("handleScrollBack" + pArg);
int h = scheduler.getDBAHeight();
scheduler.setDBAHeight(h);
scheduler.hideSched();
scheduler.update();
scheduler.showSched();
    }
    public void handleScrollForward (String pArg) {
    	System.out.println ("handleScrollForward" + pArg);
    }
    public void handleGotFocus (String pArg) {
    	System.out.println ("handleGotFocus" + pArg);
    }
    public void handleTimeSelect (String pArg) {
    	System.out.println ("handleTimeSelect" + pArg);
    }
    public void handleTimeChange (String pArg) {
    	System.out.println ("handleTimeChange" + pArg);
    }
    public void handleFunctionSelected (String pArg) {
    	System.out.println ("handleFunctionSelected" + pArg);
    }
    public void handleContextMenu (String pArg) {
    	System.out.println ("handleContextMenu" + pArg);
    }
    
    /**
     * Calls `unselectAll` before passing the `selFocusAreas` XML, so the two `a` areas given here
     * are applied after the clear. `update` comes last, so the scheduler redraws with the new
     * state.
     */
    protected void setSelFocusAreas() {
    	scheduler.unselectAll();
    	scheduler.setSelFocusAreas("<selFocusAreas><a><ri>200601280000000053ZENDOLST</ri><tf>060000</tf><du>0360</du><ar>1</ar></a><a><ri>200601280000000075ZENDOLST    </ri><tf>060000</tf><du>0360</du><ar>1</ar></a></selFocusAreas>");

 scheduler.update();
 }
 
 
 /**
  * Simply returns the superclass result for the same flag, so the comment data is identical to
  * what the parent `Main` produces.
  */
 public String getCommentData(boolean forPrint) {
	 return super.getCommentData(forPrint);
 }
}
