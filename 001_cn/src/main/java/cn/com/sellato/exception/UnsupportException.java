package cn.com.sellato.exception;

/**
 * UPS不支持的操作
 */
public class UnsupportException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnsupportException() {
		super();
	}

	public UnsupportException(String message) {
		super(message);
	}
}
