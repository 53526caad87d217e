package cn.com.sellato.utilities;

import java.io.File;

public class FileUtilites {

	// 安装目录(user.dir)下是否有该文件
	public static boolean checkFile(String fileName) {
		return new File(System.getProperty("user.dir"), fileName).isFile();
	}
}
