package at.tsa.ishmed.appmntmgmnt.scheduler.gui;

/**
 * Fields are protected so subclasses can set them directly. Comment's popup handling uses the
 * scheduler-package Menu, not this class.
 */
public class Menu {

	protected String menuID;
	protected String desc;
	protected String fCode;

	/**
	 * Constructor
	 * @param theMenuID, String, id of the Menu
	 * @param theDesc, String, description
	 * @param theFCode, String, function code
	 */
	public Menu(String theMenuID, String theDesc, String theFCode) {
		super();
		menuID=theMenuID;
		desc=theDesc;
		fCode=theFCode;

	}

	/**
	 * returns string representation of object menu
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
	     sb.append("\nMenu:");
	     sb.append("\nmenuID: ");
	     sb.append(menuID);
	     sb.append("\ndescription: ");
	     sb.append(desc);
	     sb.append("\nfCode: ");
	     sb.append(fCode);
	     return new String(sb);

	}

	/**
	 * @return desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @param desc, declaring description
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @return fCode, returns function code
	 */
	public String getFCode() {
		return fCode;
	}

	/**
	 * @param code, function code
	 */
	public void setFCode(String code) {
		fCode = code;
	}

	/**
	 * @return menuID
	 */
	public String getMenuID() {
		return menuID;
	}

	/**
	 * @param menuID, value
	 */
	public void setMenuID(String menuID) {
		this.menuID = menuID;
	}

	/**
	 * safe way of gc
	 */
	public void free() {
		// After free, every getter returns null and toString prints "null".
		menuID=null;
		desc=null;
		fCode=null;
	}
}
