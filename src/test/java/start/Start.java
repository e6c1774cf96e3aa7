package start;

import java.io.File;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The start: reads the manifest, checks that its application and launcher activity are built,
 * then lets {@link AppHost} run the app in Robolectric with a script of user actions.
 * usage: Start SCRIPT PNG
 */
public class Start {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element manifest = factory.newDocumentBuilder().parse(new File("src/main/AndroidManifest.xml")).getDocumentElement();
        Element application = (Element) manifest.getElementsByTagName("application").item(0);
        String launcher = null;
        NodeList activities = application.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength() && launcher == null; i++) {
            Element activity = (Element) activities.item(i);
            NodeList categories = activity.getElementsByTagName("category");
            for (int j = 0; j < categories.getLength(); j++) {
                if ("android.intent.category.LAUNCHER".equals(((Element) categories.item(j)).getAttributeNS(ANDROID, "name"))) {
                    launcher = activity.getAttributeNS(ANDROID, "name");
                }
            }
        }
        for (String name : new String[] {application.getAttributeNS(ANDROID, "name"), launcher}) {
            try {
                Class.forName(name, false, Start.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("The app does not start yet: " + name + " is not in the build (see README).");
                return;
            }
        }
        System.setProperty("start.launcher", launcher);
        System.setProperty("start.script", args.length > 0 ? args[0] : "");
        System.setProperty("start.png", args.length > 1 ? args[1] : "target/screen.png");
        Result result = new JUnitCore().run(AppHost.class);
        result.getFailures().forEach(f -> System.out.println("The host stopped: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
