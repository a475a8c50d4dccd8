/*
 * Applies an XSLT stylesheet to an XML document, both read from paths under src/ given by the
 * first two arguments, and writes the result to the third argument plus ".html".
 */
package app;

import java.io.File;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class ApplicationT
{
    public static void main( String[] args ) throws TransformerException {
        // Without all three arguments it prints a notice and exits without transforming.
        if(args.length < 3){
            System.out.println("Wrong args length.");
            return;
        }
        TransformerFactory factory = TransformerFactory.newInstance();
        Source xslt = new StreamSource(new File("src/"+args[0]));
        Transformer transformer = factory.newTransformer(xslt);
        Source xml = new StreamSource(new File("src/"+args[1]));
        transformer.transform(xml, new StreamResult(new File(args[2]+".html")));
    }
}
