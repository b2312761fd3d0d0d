package com.cytalia.adr.presentation.resourcing;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for parsing translation string (from xml file), and then interpreting into a hashmap for the app.
 */
public class TrnsXMLParser {

    /**
     * The singleton keeps the context of its first caller.
     */
    private static TrnsXMLParser instance = null;
    Context context;

    public static TrnsXMLParser getInstance(Context context) {
        if(instance == null) instance = new TrnsXMLParser(context);
        return instance;
    }

    private TrnsXMLParser(Context context) {
        this.context = context;
    }

    //Returns the hash map for the very specific xml format that we use for the Android Translation Bundle.
    public HashMap<String, String> getTranslationFromXML(String xmlContent){
        // Empty or malformed content throws, is caught, and gives an empty map.
        HashMap<String, String> strMap = new HashMap<String, String>();
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlContent.getBytes("UTF-8"));
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            //Don't process DOCTYPE declarations or entities from downloaded content.
            try {
                // Not every parser supports this feature. The exception is ignored and only
                // setExpandEntityReferences then applies.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            factory.setExpandEntityReferences(false);
            Document doc = factory.newDocumentBuilder().parse(inputStream);
            Element root = doc.getDocumentElement();
            root.normalize();

            // Matches <string> elements at any depth. A repeated name keeps the last value, and a
            // missing name attribute gives key "".
            NodeList node_list = root.getElementsByTagName("string");
            for(int i = 0; i < node_list.getLength(); i++) {
                Node node = node_list.item(i);
                if(node.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) node;
                    // getTextContent includes text inside nested elements.
                    strMap.put(element.getAttribute("name"),element.getTextContent());
                }
            }
        }
        catch (Exception ex){
            Log.e("Resource Manager",ex.toString());
        }
        return strMap;
    }



}
