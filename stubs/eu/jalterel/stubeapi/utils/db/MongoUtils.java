// Replacement for the network core library (eu.jalterel.stubeapi): lookups and writes on a collection by one key.
package eu.jalterel.stubeapi.utils.db;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import org.bson.Document;

public class MongoUtils {

    public static boolean exists(MongoCollection<Document> collection, String key, Object value) {
        return get(collection, key, value) != null;
    }

    public static Document get(MongoCollection<Document> collection, String key, Object value) {
        return collection.find(Filters.eq(key, value)).first();
    }

    public static void insert(MongoCollection<Document> collection, Document document) {
        collection.insertOne(document);
    }

    /**
     * Sets the document's fields on the first matching document; its other fields stay.
     */
    public static void update(MongoCollection<Document> collection, String key, Object value, Document document) {
        collection.updateOne(Filters.eq(key, value), new Document("$set", document));
    }
}
