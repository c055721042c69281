/*
 * Opens a 900 by 600 window that hosts a WinControl, loads the scheduler control into it by class
 * name, sends it a "TEST" and then an "UPDATE" command, and registers an instance of this class as
 * listener so that its events are printed to standard output.
 */
package at.tsa.ishmed.appmntmgmnt.scheduler604;

import com.ishmed.base.ControlListenerI;
import com.ishmed.base.win.WinControl;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Test class which implements <code>ControlListenerI</code>.
 */
public class Main implements ControlListenerI {

    public void controlReady(String params) {
        System.out.println("controlReady: " + params);
    }

    public void customEvent(String params) {
        System.out.println(params);
    }

    public static void main(String[] args) {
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
        // Closing the window ends the whole JVM, since nothing else stops this run.
        schedulerFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        WinControl impl = new WinControl();
        // The implementation is given as a fully qualified class name string, so renaming or
        // moving that class requires changing this literal too.
        impl.setUsedControl("Scheduler", "at.tsa.ishmed.appmntmgmnt.scheduler604.SchedulerControlImpl", null);
        schedulerFrame.getContentPane().add(impl);
        schedulerFrame.setVisible(true);
        impl.callMethod("TEST", null);
        impl.callMethod("UPDATE", null);
        // The listener is registered only after both commands have been sent.
        Main pvm = new Main();
        impl.addISHMEDControlListener(pvm);
        schedulerFrame.setLocation(0, 0);
    }//end main
}
