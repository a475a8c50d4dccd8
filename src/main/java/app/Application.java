/*
 * Scrapes a country page fetched from the URL in the first argument into a DOM tree rooted at a
 * country element, and writes that tree to an XML file named after the country. Each child of the
 * page's collapsible container becomes a section whose odd-positioned children become text
 * entries, which are split into subdata when they hold several parts.
 */
package app;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Application
{
    public static void main( String[] args ) throws Exception
    {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        Document document = documentBuilder.newDocument();
        Element root = document.createElement("country");
        document.appendChild(root);

        org.jsoup.nodes.Document doc = Jsoup.connect(args[0]).get();
        Elements boxes = doc.getElementsByClass("wfb-text-box");
        org.jsoup.nodes.Element wfb = boxes.first();
        // The first matching box and its region name must both exist; jsoup's first() returns null
        // otherwise, so a page without them stops here with a NullPointerException.
        root.setAttribute("name", wfb.getElementsByClass("region_name1").first().text());

        for(org.jsoup.nodes.Element e : wfb.getElementsByClass("expandcollapse").first().children()) {
            Element section = document.createElement("section");
            if (e.attr("id").contains("anchor")) continue;
            // Only the part of the id before the first hyphen names the section, so an id such as
            // "geography-category-section" yields "geography".
            section.setAttribute("name", e.attr("id").split("-")[0]);
            // fields sit at every second child, starting with the second one
            for(int i=1; i<e.children().size(); i+=2) {
                org.jsoup.nodes.Element element = e.child(i);
                Element text = document.createElement("text");
                // Dropping "field" and turning hyphens into spaces maps an id like "field-area" to
                // " area", leading space included.
                text.setAttribute("name", element.attr("id").replace("field", "").replace("-", " "));
                Element data = document.createElement("data");

                // One child stores the element's whole text; zero or several children go through
                // the loop, so an element with no children leaves data empty.
                if(element.children().size() == 1){
                    data.setTextContent(element.text());
                }
                else {
                    for(org.jsoup.nodes.Element elsub : element.children()) {
                        Element subdata = document.createElement("subdata");
                        subdata.setTextContent(elsub.text());
                        data.appendChild(subdata);
                    }
                }
                text.appendChild(data);
                section.appendChild(text);
            }
            root.appendChild(section);
        }

        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        DOMSource domSource = new DOMSource(document);
        File outputFile = new File(root.getAttribute("name") + ".xml");
        File baseDir = new File("").getCanonicalFile();
        // Canonical resolution rejects a country name that leads outside the working directory,
        // such as one containing "../", before anything is written.
        if (!outputFile.getCanonicalFile().toPath().startsWith(baseDir.toPath())) {
            throw new IllegalArgumentException("Output file lies outside the working directory: " + outputFile);
        }
        StreamResult streamResult = new StreamResult(outputFile);
        transformer.transform(domSource, streamResult);
        System.out.println("Done creating XML File");
    }
}
