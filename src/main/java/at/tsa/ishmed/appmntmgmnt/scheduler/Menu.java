package at.tsa.ishmed.appmntmgmnt.scheduler;

/**
 *
 * Object Menu
 */
public class Menu {

	/**
	 * Comment matches a popup action to a Menu by comparing desc case-insensitively, so two
	 * entries whose descriptions differ only in case cannot be told apart.
	 */
	private String menuID;
	/**
	 * A desc that trims to "-" is drawn as a separator in the old popup menu, not as an item.
	 */
	private String desc;
	private String fCode;

	/**
	 * Constructor
	 * @param theMenuID, String containing menu id
	 * @param theDesc, String containing description
	 * @param theFCode, String containing function code
	 */
	public Menu(String theMenuID, String theDesc, String theFCode) {
		super();
		menuID=theMenuID;
		desc=theDesc;
		fCode=theFCode;

	}

	/**
	 * returns string represenation of object menu
	 */
	public String toString() {
		StringBuffer sb=new StringBuffer();
	     sb.append("\nMenu:");
	     sb.append("\nmenuID: ");
	     sb.append(menuID);
	     sb.append("\ndescription: ");
	     sb.append(desc);
	     sb.append("\nfCode: ");
	     sb.append(fCode);
	     // Fields are appended as they are, so a null field appears as "null".
	     return new String(sb);

	}

	/**
	 * Getter for description
	 * @return description
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * Setter for description
	 * @param desc, String containing description
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Getter for fCode (function code)
	 * @return fCode
	 */
	public String getFCode() {
		return fCode;
	}

	/**
	 * Setter for fCode (function code)
	 * @param code, String containing function code
	 */
	public void setFCode(String code) {
		fCode = code;
	}

	/**
	 * @return Returns the menuID.
	 */
	public String getMenuID() {
		return menuID;
	}
	/**
	 * @param menuID The menuID to set.
	 */
	public void setMenuID(String menuID) {
		this.menuID = menuID;
	}

	/**
	 * safe way to gc an object
	 */
	public void free() {
		// After free, all getters return null and toString prints "null" for each field.
		menuID=null;
		desc=null;
		fCode=null;
	}
}
