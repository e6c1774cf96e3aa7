package mapping;

import app.ndef.NdefParser;
import app.ndef.ParseContext;
import app.obneza.ObnezaFacade;
import app.obneza.access.ObnezaRepository;
import app.obneza.access.ObnezaRepositoryFactory;
import app.obneza.activation.ObnezaActivationService;
import app.sdk.exceptions.DetailedException;
import app.sdk.model.ChallengeContext;

import com.aldano.photoTan.mvp.model.FreeTextModel;
import com.aldano.photoTan.mvp.model.MessageContentModel;
import com.aldano.photoTan.mvp.model.ObnezaActivation;
import com.aldano.photoTan.mvp.model.Pair;
import com.aldano.photoTan.mvp.model.SimpleFormattedText;
import com.aldano.photoTan.mvp.model.TransactionModel;

import java.util.ArrayList;
import java.util.List;

import records.Entry;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.satellite.MessageContentExtractor;

/**
 * The one decoder: a scanned, pushed or linked message to the transaction to show, with its TAN.
 * A message that is no transaction is opened over the secure channel of the activated instance
 * first; the transaction's first data field is the record payload for NdefParser.
 */
public class TransactionModelMapper {
    private static TransactionModelMapper instance;

    public static synchronized TransactionModelMapper getInstance() {
        if (instance == null) {
            instance = new TransactionModelMapper();
        }
        return instance;
    }

    private static DetailedException parse(String message) throws DPAPPSFrameworkException {
        DetailedException parsed = ObnezaFacade.parseMessage(message);
        if (parsed.getCode() != 0) {
            throw new DPAPPSFrameworkException(parsed.getCode());
        }
        return parsed;
    }

    private static SimpleFormattedText text(Object value) {
        SimpleFormattedText text = new SimpleFormattedText();
        text.setText(String.valueOf(value));
        return text;
    }

    public TransactionModel map(MessageContentModel content) throws DPAPPSFrameworkException {
        ObnezaRepository repository = ObnezaRepositoryFactory.createRepository();
        ObnezaActivation activation = repository.getActivation();
        String message = content.getMessage();
        ChallengeContext detail = parse(message).getDetail();
        if (activation == null || repository.findObneza(detail.serialNumber) == null) {
            throw new DPAPPSFrameworkException(-4079);
        }
        if (!MessageContentExtractor.MessageContent.TYPE_SC_TRANSACTION.equals(detail.getKind())) {
            message = repository.findObneza(detail.serialNumber).generateResponse(detail);
            if (message == null) {
                throw new DPAPPSFrameworkException(-4077);
            }
            detail = parse(message).getDetail();
        }
        String[] dataFields = detail.getDataFields();
        if (dataFields.length == 0) {
            throw new DPAPPSFrameworkException(-4075);
        }
        ParseContext context = NdefParser.parse(dataFields[0]);
        String tan = new ObnezaActivationService().activate(activation, message);
        if (context.getRecords() == null) {
            String freeText = String.valueOf(context.getPrimary() != null ? context.getPrimary() : context.getTertiary());
            return new FreeTextModel(freeText, freeText, 0, 0, tan, context);
        }
        List<Pair> values = new ArrayList<>();
        for (Entry entry : context.getRecords()) {
            if (entry != null) {
                values.add(new Pair(text(entry.getKey()), text(entry.getValue())));
            }
        }
        return new TransactionModel(values, tan, context);
    }
}
