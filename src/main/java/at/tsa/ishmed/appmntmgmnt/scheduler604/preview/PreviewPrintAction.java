package at.tsa.ishmed.appmntmgmnt.scheduler604.preview;

/**
 * What the preview's print button starts: scheduler604.Scheduler prints the previewed pages.
 */
public interface PreviewPrintAction {

	public boolean print();
}
