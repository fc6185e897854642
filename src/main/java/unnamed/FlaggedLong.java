/*
 * A Value holding a long plus a boolean flag; the flag starts false until setFlag changes it.
 */
package unnamed;

public class FlaggedLong implements Value {
	
	long value;
	boolean flag;
	
	public FlaggedLong(){
		flag = false;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	

}
