package cn.com.sellato.data.tools;

/**
 * 数据表字段描述
 */
public class DBField {
	public static final int INTEGER = 0;
	public static final int VARCHAR = 1;
	public static final int SMALLINT = 8;

	private String name;
	private int type;
	private int length;
	private int scale;
	private boolean nullable;
	private String defaultValue;

	public DBField(String name, int type, int length, int scale, boolean nullable, String defaultValue) {
		this.name = name;
		this.type = type;
		this.length = length;
		this.scale = scale;
		this.nullable = nullable;
		this.defaultValue = defaultValue;
	}

	/**
	 * 字段的DDL, 如 SSHIP VARCHAR(32)
	 */
	public String getDefinition() {
		StringBuilder sb = new StringBuilder(name.toUpperCase()).append(' ');
		switch (type) {
		case INTEGER:
			sb.append("INTEGER");
			break;
		case SMALLINT:
			sb.append("SMALLINT");
			break;
		default:
			sb.append("VARCHAR(").append(length).append(')');
		}
		if (defaultValue != null && !defaultValue.equals("")) {
			sb.append(" DEFAULT ").append(type == VARCHAR ? "'" + defaultValue + "'" : defaultValue);
		}
		if (!nullable) {
			sb.append(" NOT NULL");
		}
		return sb.toString();
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public int getLength() {
		return length;
	}

	public int getScale() {
		return scale;
	}

	public boolean isNullable() {
		return nullable;
	}

	public String getDefaultValue() {
		return defaultValue;
	}
}
