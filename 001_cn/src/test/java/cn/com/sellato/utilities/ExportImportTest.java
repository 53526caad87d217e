package cn.com.sellato.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import cn.com.sellato.data.bean.SSHInfo;
import cn.com.sellato.data.dao.ConfigDao;
import cn.com.sellato.data.dao.SSHInfoDao;
import cn.com.sellato.StubEnv;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

/** a configuration exported and imported again keeps the stored passwords */
public class ExportImportTest {

	@Test
	public void passwordsSurviveExportAndImport() throws Exception {
		StubEnv.init();
		String manager = ConfigDao.qryValue("managerPassword"), mail = ConfigDao.qryValue("EmailInfo.password");
		try {
			exportAndImport();
		} finally {
			ConfigDao.updateValue("managerPassword", manager);
			ConfigDao.updateValue("EmailInfo.password", mail);
		}
	}

	private void exportAndImport() throws Exception {
		ConfigDao.updateValue("managerPassword", AES128CBC.encryptLocal("s3cret-admin"));
		ConfigDao.updateValue("EmailInfo.password", AES128CBC.encryptLocal("mail-pw"));
		File dir = Files.createTempDirectory("backup").toFile();
		ExportAndImport.path = dir.getAbsolutePath() + File.separator;
		ExportAndImport.execExport();

		ConfigDao.updateValue("managerPassword", AES128CBC.encryptLocal("changed"));
		ExportAndImport.path = new File(dir, "ViewPower_bakup").getAbsolutePath();
		ExportAndImport.importConfiguration();

		assertEquals("s3cret-admin", AES128CBC.descryptLocal(ConfigDao.qryValue("managerPassword")));
		assertEquals("mail-pw", AES128CBC.descryptLocal(ConfigDao.qryValue("EmailInfo.password")));
	}

	/** a backup whose passwords are the stored (encrypted) strings, as exportConfig writes them from ups.properties */
	@Test
	public void plainPasswordImported() throws Exception {
		StubEnv.init();
		String mail = ConfigDao.qryValue("EmailInfo.password");
		try {
			String config = JSON.toJSONString(Collections.singletonMap("EmailInfo.password", AES128CBC.encryptLocal("plain-pw")));
			importText("dbconfig#equal#" + config + "#separatorchar#");
			assertEquals("plain-pw", AES128CBC.descryptLocal(ConfigDao.qryValue("EmailInfo.password")));
		} finally {
			ConfigDao.updateValue("EmailInfo.password", mail);
		}
	}

	@Test
	public void malformedSectionReportsFailure() throws Exception {
		StubEnv.init();
		try {
			ExportAndImport.map.put("dbconfig", "{not json");
			assertFalse(ExportAndImport.execImport());
		} finally {
			ExportAndImport.map.clear();
		}
	}

	@Test
	public void unreadableBackupKeepsRemoteTargets() throws Exception {
		StubEnv.init();
		SSHInfo info = new SSHInfo();
		info.setIp("127.0.0.11");
		info.setUser("root");
		info.setPassword("pw");
		info.setPort("22");
		info.setCommand("");
		SSHInfoDao dao = new SSHInfoDao();
		dao.addInfo(info);
		try {
			// the chosen path is a folder, not the backup file
			ExportAndImport.path = Files.createTempDirectory("backup").toFile().getAbsolutePath();
			ExportAndImport.importConfiguration();
			assertNotNull(new SSHInfoDao().getSSHInfos("127.0.0.11"));
		} finally {
			dao.removeRemoteIP("127.0.0.11");
		}
	}

	private void importText(String text) throws Exception {
		File file = Files.createTempFile("ViewPower_bakup", "").toFile();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		ExportAndImport.path = file.getAbsolutePath();
		ExportAndImport.importConfiguration();
	}
}
