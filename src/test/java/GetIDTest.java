/*
 * Runs the default-package GetID main through the packaged test's runAndCheck helper, then
 * requires the captured output to contain each network interface's text form and each host address
 * bound to it.
 */
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.junit.Test;

public class GetIDTest
{
	@Test
	public void mainPrintsEveryInterfaceThenTheHardwareIdAndShowsIt() throws Exception
	{
		String out = com.renvivel.lmexe.GetIDTest.runAndCheck(() -> GetID.main(new String[0]));
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
		{
			assertTrue(out.contains(ni.toString()));
			for (InetAddress ia : Collections.list(ni.getInetAddresses()))
				assertTrue(out.contains(ia.getHostAddress()));
		}
	}
}
