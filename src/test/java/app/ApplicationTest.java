package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class ApplicationTest
{
    private HttpServer server;

    // serves the stubs/ page on loopback, with the given country name
    private String serve(String name) throws Exception {
        // Only the text ">Poland<" is replaced, so the name becomes what main sees as the country
        // name.
        byte[] page = Files.readString(Paths.get("stubs/poland.html")).replace(">Poland<", ">" + name + "<").getBytes("UTF-8");
        // Port 0 lets the system choose a free port, and the URL below reads the chosen port back,
        // so parallel runs don't collide.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The length is the byte count of the UTF-8 page, which keeps the header right even if
            // the name has non-ASCII characters.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/poland.html";
    }

    @After
    public void stop() {
        // Every test calls serve first, so server is set by the time this runs.
        server.stop(0);
    }

    @Test
    public void writesTheCountryXml() throws Exception {
        File xml = new File("Testland.xml");
        try {
            Application.main(new String[] { serve("Testland") });
            String out = Files.readString(xml.toPath());
            assertTrue(out.contains("<country name=\"Testland\"><section name=\"geography\">"));
            assertTrue(out.contains("<section name=\"people\">"));
            // Splitting on "<section " gives three pieces only when there are exactly two
            // sections.
            assertEquals(3, out.split("<section ").length);
            assertTrue(out.contains("<data>Central Europe, east of Germany</data>"));
            assertTrue(out.contains("<data><subdata>Polish (official) 98.2%</subdata><subdata>Silesian 1.4%</subdata></data>"));
        } finally {
            xml.delete();
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesAFileOutsideTheWorkingDirectory() throws Exception {
        try {
            Application.main(new String[] { serve("../x") });
        } finally {
            // This check runs even though main throws, confirming that the refusal came before any
            // file was written outside the directory.
            assertFalse(new File("../x.xml").exists());
        }
    }
}
