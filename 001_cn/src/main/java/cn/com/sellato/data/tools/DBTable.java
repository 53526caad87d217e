package cn.com.sellato.data.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据表描述: 字段, 主键, 自增列和默认数据
 */
public abstract class DBTable {
	protected List<DBField> fields = new ArrayList<DBField>();

	public DBTable() {
		initFields();
		initIndecies();
	}

	public abstract String getTablename();

	public abstract void initFields();

	public abstract void initIndecies();

	public String getPrimaryKey() {
		return null;
	}

	public List<String> getDefaultDataSqlList() {
		return new ArrayList<String>();
	}

	/** 自增列 */
	public String getIncrease() {
		return null;
	}

	public List<DBField> getFields() {
		return fields;
	}

	/**
	 * 建表语句
	 */
	public String getCreateSql() {
		StringBuilder sb = new StringBuilder("CREATE TABLE ").append(getTablename()).append(" (");
		for (int i = 0; i < fields.size(); i++) {
			DBField field = fields.get(i);
			if (i > 0) {
				sb.append(", ");
			}
			if (field.getName().equalsIgnoreCase(getIncrease())) {
				sb.append(field.getName().toUpperCase()).append(" INTEGER GENERATED ALWAYS AS IDENTITY");
			} else {
				sb.append(field.getDefinition());
			}
		}
		if (getPrimaryKey() != null) {
			sb.append(", PRIMARY KEY (").append(getPrimaryKey()).append(')');
		}
		return sb.append(')').toString();
	}
}
