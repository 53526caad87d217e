package cn.com.sellato.utilities;

import static org.junit.Assert.assertEquals;

import cn.com.sellato.data.dao.ConfigDao;
import cn.com.sellato.StubEnv;

import java.io.File;
import java.nio.file.Files;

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
}
