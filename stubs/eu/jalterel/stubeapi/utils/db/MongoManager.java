// Replacement for the network core library (eu.jalterel.stubeapi): the network's MongoDB, named by the system property stubeapi.mongo.
package eu.jalterel.stubeapi.utils.db;

import com.mongodb.ConnectionString;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoDatabase;

public class MongoManager {

    private MongoDatabase database;

    /**
     * Connects on first use; the database is the one in the connection string's path, else
     * "network".
     */
    public synchronized MongoDatabase getDatabase() {
        if (database == null) {
            ConnectionString connectionString = new ConnectionString(System.getProperty("stubeapi.mongo"));
            String name = connectionString.getDatabase() == null ? "network" : connectionString.getDatabase();
            database = MongoClients.create(connectionString).getDatabase(name);
        }
        return database;
    }
}
