package cn.com.sellato.data.bean;

public class CapabilityTaurus extends Capability {
	private static final long serialVersionUID = 1969316406554126014L;
	private boolean capable26b0;// 电池测试失败

	public CapabilityTaurus() {
	}

	public boolean isCapable26b0() {
		return capable26b0;
	}

	public void setCapable26b0(boolean capable26b0) {
		this.capable26b0 = capable26b0;
	}

}
