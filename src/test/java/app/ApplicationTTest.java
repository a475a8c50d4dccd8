/*
 * Tests the command-line transform ApplicationT. One test writes a small country XML under target,
 * runs main with a stylesheet name, that input and an output base name, and then checks the
 * resulting HTML for the title, heading and paragraphs it should contain. The other test captures
 * standard output to confirm that two arguments are refused with a message.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

public class ApplicationTTest
{
    @Test
    public void rendersTheCountryXml() throws Exception {
        Path xml = Paths.get("target/t.xml"), html = Paths.get("target/t.html");
        Files.writeString(xml, "<country name=\"Testland\"><section name=\"people\"><text name=\" languages\">"
            + "<data>Testish</data></text><text name=\" religions\"><data><subdata>Faith 60%</subdata>"
            + "<subdata>none 40%</subdata></data></text></section></country>");
        try {
            // The output argument has no extension, yet the test reads target/t.html, so main is
            // expected to append .html to it.
            ApplicationT.main(new String[] { "country.xsl", "../target/t.xml", "target/t" });
            String out = Files.readString(html);
            for (String part : new String[] { "<title>Testland</title>", "<h2>people</h2>", "<p>Testish</p>", "<p>Faith 60%</p>", "<p>none 40%</p>" }) {
                assertTrue(part, out.contains(part));
            }
        } finally {
            // This runs even when an assertion fails, so a failed run leaves no input or output
            // files behind.
            Files.deleteIfExists(xml);
            Files.deleteIfExists(html);
        }
    }

    @Test
    public void refusesAShortArgumentList() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            ApplicationT.main(new String[] { "country.xsl", "../target/t.xml" });
        } finally {
            // Standard output is restored before asserting, so a failure here does not leave later
            // tests writing into the buffer.
            System.setOut(out);
        }
        assertEquals("Wrong args length.", printed.toString().trim());
    }
}
