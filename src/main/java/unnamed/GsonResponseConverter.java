/*
 * Turns an okhttp ResponseBody into an object by streaming its characters through a Gson
 * TypeAdapter. convert reads one value, then requires the reader to be at the end of the document,
 * so trailing content fails with JsonIOException. The body is closed in finally on every path,
 * including a parse failure.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

/** Response body converter that uses Gson */
public final class GsonResponseConverter implements BodyConverter {
  public final Gson gson;
  public final TypeAdapter adapter;

  public GsonResponseConverter(Gson gson, TypeAdapter<Object> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public final Object convert(Object snapshot) throws IOException {
    ResponseBody body = (ResponseBody) snapshot;
    JsonReader jsonReader = gson.newJsonReader(body.charStream());
    try {
      Object result = adapter.read(jsonReader);
      if (jsonReader.peek() == JsonToken.END_DOCUMENT) {
        return result;
      }
      throw new JsonIOException("JSON document was not fully consumed.");
    } finally {
      body.close();
    }
  }
}
