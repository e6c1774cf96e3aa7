/*
 * Turns an XML response string into response state held on the parser object. parseString or
 * parseCopy feed bytes to parseXml, which scans pull-parser events for the root tag and hands the
 * parser to parseResponse. parseResponse reads the root's return code, message and server time,
 * then walks child elements until the DP4MOBILE end tag, filling activation, face, balance and
 * transaction-list fields. Transaction lists go through parseTransactions, which builds
 * Transaction and TransactionItem objects. A field is overwritten only when its element or
 * attribute appears, so a reused or copied parser keeps earlier values for anything the new
 * response lacks.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.vasco.dp4mobile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.network.DPNetworkRequest;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.DPKeyValueParser;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.DPNetworkParser;
import sdk.obneza.vasco.com.dpappsframework.core.utils.TextUtils;

public class DP4MobileParser implements DPNetworkParser, DPKeyValueParser {

    /**
     * Element and attribute names the parser matches against, each fetched once from XStrings when
     * the interface is initialised; changing one here changes which XML elements and attributes
     * are recognised.
     */
    public interface XMLHttpResponse {
        public static final String RETURN_CODE = XStrings.returnCode();
        public static final String MESSAGE = XStrings.message();
        public static final String SERVER_TIME = XStrings.serverTime();

        public static final String CONFIRMATION_CODE = XStrings.confirmationCode();
        public static final String XFAD = XStrings.xfad();
        public static final String XERC = XStrings.xerc();
        public static final String CHALLENGE = XStrings.challenge();
        public static final String USER_ID = XStrings.userId();

        public static final String SERVER_PUBLIC_KEY = XStrings.serverPublicKey();
        public static final String NONCE = XStrings.nonce();
        public static final String INITIAL_VECTOR = XStrings.initialVector();

        public static final String TRANSACTION_IDENTIFIER = XStrings.transactionIdentifier();
        public static final String TRANSACTION_NAME = XStrings.transactionName();
        public static final String TRANSACTION_PROTECTION_TYPE = XStrings.transactionProtectionType();
        public static final String TRANSACTION_PROCESSING_DATE = XStrings.transactionProcessingDate();
        public static final String TRANSACTION_RISKSTATUS = XStrings.transactionRiskStatus();
        public static final String TRANSACTION_STATUS = XStrings.transactionStatus();

        public static final String ITEM_VALUE = XStrings.itemValue();
        public static final String ITEM_DTF_INDEX = XStrings.itemDtfIndex();
        public static final String ITEM_HIDDEN = XStrings.itemHidden();
        public static final String ITEM_ALIGN = XStrings.itemAlign();
        public static final String ITEM_BOLD = XStrings.itemBold();
        public static final String ITEM_ITALIC = XStrings.itemItalic();

        public static final String IVR_ENABLED = XStrings.ivrEnabled();
        public static final String IVR_PAUSE = XStrings.ivrPause();
        public static final String IVR_POSTD = XStrings.ivrPostd();

        public static final String ENCRYPTED_LICENSE_ACTIVATION_MESSAGE = XStrings.encryptedLicenseActivationMessage();
        public static final String LICENSE_ACTIVATION_MESSAGE_IV = XStrings.licenseActivationMessageIv();

        public static final String ENCRYPTED_SERVER_PUBLIC_KEY = XStrings.encryptedServerPublicKey();
        public static final String ENCRYPTED_NONCES= XStrings.encryptedNonces();
        public static final String GENERATE_SESSION_KEY_IV= XStrings.generateSessionKeyIv();

        public static final String INSTANCE_ACTIVATION_MESSAGE = XStrings.instanceActivationMessage();
        public static final String INSTANCE_ACTIVATION_MESSAGES = XStrings.instanceActivationMessages();

        public static final String	DP4MOBILE = XStrings.dp4Mobile();
        public static final String	ACTIVATION = XStrings.activation();

        public static final String IVR_PARAMETERS = XStrings.ivrParameters();

        public static final String PENDING_TRANSACTIONS_LIST = XStrings.pendingTransactionsList();
        public static final String CLIENTCREATED_PENDING_TRANSACTIONS_LIST = XStrings.clientCreatedPendingTransactionsList();
        public static final String PAST_TRANSACTIONS_LIST = XStrings.pastTransactionsList();

        public static final String ACCOUNT_BALANCE = XStrings.accountBalance();
        public static final String ACCOUNT_BALANCE_VALUE = XStrings.accountBalanceValue();
        public static final String ACCOUNT_BALANCE_CURRENCY_UNIT = XStrings.accountBalanceCurrencyUnit();

        public static final String TRANSACTION = XStrings.transaction();

        public static final String LICENSE_ACTIVATION = XStrings.licenseActivation();
        public static final String INSTANCE_ACTIVATION = XStrings.instanceActivation();
        public static final String INSTANCE_ACTIVATIONS = XStrings.instanceActivations();


        public static final String FACE_ENROLLMENT = XStrings.faceEnrollment();
        public static final String FACE_RECOGNITION = XStrings.faceRecognition();
        public static final String FACE_SAMPLES_QUALITY = XStrings.faceSamplesQuality();
        public static final String FACE_MODEL_ID = XStrings.faceModelId();
        public static final String FACE_MODEL = XStrings.faceModel();
        public static final String FACE_HAS_AUTHENTICATED = XStrings.faceHasAuthenticated();
        public static final String FACE_SCORE = XStrings.faceScore();
        public static final String FACE_SAMPLES_QUALITY_SIMILARITY = XStrings.faceSamplesQualitySimilarity();
        public static final String FACE_ANTISPOOFING_MODE = XStrings.faceAntiSpoofingMode();
        public static final String FACE_ANTISPOOFING_RESULT = XStrings.faceAntiSpoofingResult();


    }

	/**
	 * Replaced wholesale by each account-balance element; the copy constructor shares this same
	 * object rather than duplicating it.
	 */
	private AccountBalance accountBalance;
	/**
	 * The transaction lists are null on a fresh instance until parsed, while the copy constructor
	 * turns null into an empty list; each list element in a response replaces the whole list
	 * rather than appending to it.
	 */
	private ArrayList<Transaction> pendingTransactionList;
    private ArrayList<Transaction> clientCreatedPendingTransactionList;
    private ArrayList<Transaction> pastTransactionList;

    private int retCode = 0; //Default return code
    private String message = null;
    private String serverTime;

    /**
     * licenseActivationMessages is written from the license-activation element's IV attribute in
     * parseResponse, not from a separate messages attribute.
     */
    private String licenseActivationMessages;
    private String instanceActivationMessages;

    /**
     * Raw attribute strings from the license-activation element, stored exactly as read; this
     * class does no decoding of them.
     */
    private String encryptedLicenseActivationMessage;
    private String licenseActivationMessageIv;
    private String encryptedServerPublicKey;
    private String encryptedNonces;
    private String generateSessionKeyIv;

    private String userId;

    private String faceModelId;
    /**
     * Written by both the enrollment and the recognition elements, so whichever of the two appears
     * later in the response wins.
     */
    private double faceSamplesQuality;

    /**
     * The boolean face fields are set with Boolean.valueOf, so only a case-insensitive "true"
     * gives true and any other text gives false.
     */
    private boolean faceAuthenticated;
    private double faceScore;
    private String faceAntiSpoofingMode;
    private boolean faceAntiSpoofingResult;
    private double faceSamplesQualitySimilarity;

    /**
     * Starts with retCode 0 and every other field null, false or 0.0 until parseString fills them.
     */
    public DP4MobileParser() {}

    /**
     * Copies every field of other so parseCopy can layer a new response on top of existing state.
     * Strings are shared, accountBalance is shared as the same object, and each transaction list
     * is rebuilt from Transaction copies, so later edits to one parser's transactions do not reach
     * the other's.
     */
    public DP4MobileParser(DP4MobileParser other) {
        this.retCode = other.retCode;
        this.message = other.message;

        this.instanceActivationMessages = other.instanceActivationMessages;
        this.licenseActivationMessages = other.licenseActivationMessages;

        this.serverTime = other.serverTime;

        this.accountBalance = other.accountBalance;
        this.pendingTransactionList = new ArrayList<>();

        // A null list in other becomes an empty list here, so a copy never holds null transaction
        // lists.
        if(other.pendingTransactionList != null) {
            // Transaction's copy constructor walks the source's item list, which parseTransactions
            // always sets through setTransactionItems.
            for(Transaction tran : other.pendingTransactionList)
                this.pendingTransactionList.add(new Transaction(tran));
        }

        this.clientCreatedPendingTransactionList = new ArrayList<>();
        if(other.clientCreatedPendingTransactionList != null) {
            for(Transaction tran : other.clientCreatedPendingTransactionList)
                this.clientCreatedPendingTransactionList.add(new Transaction(tran));
        }

        this.pastTransactionList = new ArrayList<>();
        if(other.pastTransactionList != null) {
            for(Transaction tran : other.pastTransactionList)
                this.pastTransactionList.add(new Transaction(tran));
        }

        this.encryptedLicenseActivationMessage = other.encryptedLicenseActivationMessage;
        this.licenseActivationMessageIv = other.licenseActivationMessageIv;
        this.encryptedServerPublicKey = other.encryptedServerPublicKey;
        this.encryptedNonces = other.encryptedNonces;
        this.generateSessionKeyIv = other.generateSessionKeyIv;

        this.userId = other.userId;

        this.faceModelId = other.faceModelId;
        this.faceSamplesQuality = other.faceSamplesQuality;
        this.faceAuthenticated = other.faceAuthenticated;
        this.faceScore = other.faceScore;
        this.faceAntiSpoofingMode = other.faceAntiSpoofingMode;
        this.faceAntiSpoofingResult = other.faceAntiSpoofingResult;
        this.faceSamplesQualitySimilarity = other.faceSamplesQualitySimilarity;
    }

    /**
	 * Parses the XML response and processes its root response tag.
	 *
	 */
	private void parseXml(InputStream is) throws DPAPPSFrameworkException {

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			// The bytes are decoded with the XStrings encoding, while parseString produced them
			// with the platform default charset, so the two must agree for non-ASCII text to
			// survive.
			parser.setInput(is, XStrings.xmlEncoding());
			int eventType = parser.getEventType();
			// Test for each tag of minimal xml
			boolean ok = false;
			// Iterate until finding the end of the document or all elements
			// searched are found
			while (eventType != XmlPullParser.END_DOCUMENT && !ok) {
				// getName is null for text and document events; the event-type tests come first in
				// the condition so equals is only reached on tags.
				String nodename = parser.getName();
				// Matches the root name on either a start or an end tag; only the first match is
				// handled because setting ok stops the loop.
				if ((eventType == XmlPullParser.START_TAG || eventType == XmlPullParser.END_TAG) && nodename.equals(XStrings.rootTag())) {
					parseResponse(parser);
					//Signal that the root tag was found
					ok = true;
				}

				eventType = parser.next();
			}

			// A document without the root tag takes the same exception path, so it also ends up as
			// code -14807.
			if (!ok) {
				throw new XmlPullParserException(XStrings.rootTagNotFoundMessage());
			}

		} catch (XmlPullParserException e) {
		    // Both failure kinds print the trace and rethrow with the same code -14807, keeping
		    // the original exception as the cause.
		    e.printStackTrace();
			throw new DPAPPSFrameworkException(-14807, e);
		} catch (IOException e) {
		    e.printStackTrace();
			throw new DPAPPSFrameworkException(-14807, e);
		}
	}

    /**
     * Called with the parser on a list's start tag; it consumes tags until one named identifier,
     * the list's end tag, and appends one Transaction per start tag met at that level. For a list
     * holding one transaction element with two child elements, the result is one Transaction with
     * two items; an empty list stops at once and adds nothing. nextTag throws
     * XmlPullParserException if non-whitespace text sits between tags.
     */
    private void parseTransactions(XmlPullParser parser, ArrayList<Transaction> transactionShapeList, String identifier) throws IOException, XmlPullParserException {
        String name = "";
        // name is updated on end tags too, which is how the loop sees the list's closing tag and
        // stops.
        while (!name.equals(identifier)) {
            parser.nextTag();
            name = parser.getName();

            if (parser.getEventType() == XmlPullParser.START_TAG) {
                //Reset
                Transaction transactionShape = new Transaction();
                // Unrecognised attributes are ignored; every recognised one except the identifier
                // is URL-decoded through TextUtils.urlDecode before being stored.
                for (int i = 0; i < parser.getAttributeCount(); i++) {

                    String attrName = parser.getAttributeName(i);
                    String value = parser.getAttributeValue(i);

                    if (XMLHttpResponse.TRANSACTION_IDENTIFIER.equals(attrName)) {
                        transactionShape.setIdentifier(value);
                    } else if (XMLHttpResponse.TRANSACTION_NAME.equals(attrName)) {
                        transactionShape.setName(TextUtils.urlDecode(value));
                    } else if (XMLHttpResponse.TRANSACTION_PROTECTION_TYPE.equals(attrName)) {
                        transactionShape.setProtectionType(TextUtils.urlDecode(value));
                    } else if (XMLHttpResponse.TRANSACTION_PROCESSING_DATE.equals(attrName)) {
                        transactionShape.setProcessingDate(TextUtils.urlDecode(value));
                    } else if (XMLHttpResponse.TRANSACTION_STATUS.equals(attrName)) {
                        transactionShape.setStatus(TextUtils.urlDecode(value));
                    } else if (XMLHttpResponse.TRANSACTION_RISKSTATUS.equals(attrName)) {
                        transactionShape.setRiskStatus(TextUtils.urlDecode(value));
                    }
                }

                ArrayList<TransactionItem> formFieldList = new ArrayList<>();
                String subItemName = "";
                // The inner loop consumes the transaction's children and returns with the parser
                // on the tag named TRANSACTION, so the outer nextTag moves on to the next sibling
                // or the list end.
                while (!subItemName.equals(XMLHttpResponse.TRANSACTION)) {
                    parser.nextTag();
                    subItemName = parser.getName();

                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                        TransactionItem formField = new TransactionItem();
                        for (int i = 0; i < parser.getAttributeCount(); i++) {

                            String attrName = parser.getAttributeName(i);
                            String value = parser.getAttributeValue(i);

                            // Computed for every attribute but read only by the hidden, bold and
                            // italic branches; a flag is true only when the value equals
                            // XStrings.trueValue() exactly.
                            boolean bool = XStrings.trueValue().equals(value);

                            if (XMLHttpResponse.ITEM_VALUE.equals(attrName)) {
                                formField.setValue(TextUtils.urlDecode(value));
                            } else if (XMLHttpResponse.ITEM_DTF_INDEX.equals(attrName)) {
                                // A non-numeric index makes Integer.parseInt throw
                                // NumberFormatException, which parseXml does not catch, so it
                                // leaves unwrapped.
                                formField.setDtfIndex(Integer.parseInt(value));
                            } else if (XMLHttpResponse.ITEM_HIDDEN.equals(attrName)) {
                                formField.setHidden(bool);
                            } else if (XMLHttpResponse.ITEM_ALIGN.equals(attrName)) {
                                // Three recognised align values map to 4, 8 and 1; any other value
                                // leaves the item's align unset.
                                if (XStrings.alignValue4().equals(value)) {
                                    formField.setAlign(4);
                                } else if (XStrings.alignValue8().equals(value)) {
                                    formField.setAlign(8);
                                } else if (XStrings.alignValue1().equals(value)) {
                                    formField.setAlign(1);
                                }
                            } else if (XMLHttpResponse.ITEM_BOLD.equals(attrName)) {
                                formField.setBold(bool);
                            } else if (XMLHttpResponse.ITEM_ITALIC.equals(attrName)) {
                                formField.setItalic(bool);
                            }
                        }
                        // Every child start tag adds an item, even one whose attributes were all
                        // unrecognised, so items keep document order.
                        formFieldList.add(formField);
                    }
                }

                transactionShape.setTransactionItems(formFieldList);

                transactionShapeList.add(transactionShape);
            }
        }
    }
	
	/**
	 * Expects the parser on the root start tag. It reads the root attributes, then steps from tag
	 * to tag and handles each recognised start tag until it reaches an end tag named DP4MOBILE;
	 * other start tags are passed without their attributes being read.
	 */
	private void parseResponse(XmlPullParser parser) throws IOException, XmlPullParserException {

        /** Parse the attributes */
        for (int i = 0; i < parser.getAttributeCount(); i++) {

            String attrName = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);

            if (XMLHttpResponse.RETURN_CODE.equals(attrName)) {
                // A non-numeric return code makes Integer.parseInt throw NumberFormatException,
                // which is not wrapped by parseXml; without the attribute retCode keeps its
                // current value.
                setRetCode(Integer.parseInt(value));
            } else if (XMLHttpResponse.MESSAGE.equals(attrName)) {
				setMessage(value);
            } else if (XMLHttpResponse.SERVER_TIME.equals(attrName)) {
                setServerTime(value);
            } else if (XMLHttpResponse.CONFIRMATION_CODE.equals(attrName)) {

            }
        }

        String name = "";
        // name changes only on start tags, so after an end tag it still holds the last start-tag
        // name; the START_TAG check below keeps that stale name from being acted on twice.
        do {
            if(parser.nextTag() == XmlPullParser.START_TAG){
                name = parser.getName();
            }

            if (parser.getEventType() == XmlPullParser.START_TAG) {

                // License activation, the transaction lists and the balance are matched exactly,
                // while instance activations and both face elements are matched ignoring case.
                if (name.equals(XMLHttpResponse.LICENSE_ACTIVATION)) {
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        String attrName = parser.getAttributeName(i);
                        String value = parser.getAttributeValue(i);

                        if (XMLHttpResponse.ENCRYPTED_LICENSE_ACTIVATION_MESSAGE.equals(attrName)) {
                            this.encryptedLicenseActivationMessage = value;
                        } else if (XMLHttpResponse.LICENSE_ACTIVATION_MESSAGE_IV.equals(attrName)) {
                            this.setLicenseActivationMessages(value);//Actually here we have the IV
                        } else if (XMLHttpResponse.ENCRYPTED_SERVER_PUBLIC_KEY.equals(attrName)) {
                            this.encryptedServerPublicKey = value;
                        } else if (XMLHttpResponse.ENCRYPTED_NONCES.equals(attrName)) {
                            this.encryptedNonces = value;
                        } else if (XMLHttpResponse.GENERATE_SESSION_KEY_IV.equals(attrName)) {
                            this.generateSessionKeyIv = value;
                        } else if (XMLHttpResponse.USER_ID.equals(attrName)) {
                            this.userId = value;
                        }
                    }
                }
			    else if (XMLHttpResponse.INSTANCE_ACTIVATIONS.equalsIgnoreCase(name)) {
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        String attrName = parser.getAttributeName(i);
                        String value = parser.getAttributeValue(i);

                        if (XMLHttpResponse.INSTANCE_ACTIVATION_MESSAGES.equals(attrName)) {
                            setInstanceActivationMessages(value);
                        } else if (XMLHttpResponse.CHALLENGE.equals(attrName)) {
                        } else if (XMLHttpResponse.USER_ID.equals(attrName)) {
                        }
                    }
                }
			    else if (name.equals(XMLHttpResponse.PENDING_TRANSACTIONS_LIST)) {
                    ArrayList<Transaction> transactionShapeList = new ArrayList<>();
                    // parseTransactions consumes tags through the list's end tag, so this loop
                    // resumes after the whole list and the fresh list replaces any earlier one.
                    parseTransactions(parser, transactionShapeList, XMLHttpResponse.PENDING_TRANSACTIONS_LIST);
                    setPendingTransactionList(transactionShapeList);
                }
			    else if (name.equals(XMLHttpResponse.CLIENTCREATED_PENDING_TRANSACTIONS_LIST)) {
                    ArrayList<Transaction> transactionShapeList = new ArrayList<>();
                    parseTransactions(parser, transactionShapeList, XMLHttpResponse.CLIENTCREATED_PENDING_TRANSACTIONS_LIST);
                    setClientCreatedPendingTransactionList(transactionShapeList);
                }
				else if(name.equals(XMLHttpResponse.PAST_TRANSACTIONS_LIST)) {
                    ArrayList<Transaction> transactionShapeList = new ArrayList<>();
                    parseTransactions(parser, transactionShapeList, XMLHttpResponse.PAST_TRANSACTIONS_LIST);
                    setPastTransactionList(transactionShapeList);
                }
			    else if(name.equals(XMLHttpResponse.ACCOUNT_BALANCE)) {
                    AccountBalance balance = new AccountBalance();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {

                        String attrName = parser.getAttributeName(i);
                        String value = parser.getAttributeValue(i);

                        if (XMLHttpResponse.ACCOUNT_BALANCE_VALUE.equals(attrName)) {
                            // Double.parseDouble throws NumberFormatException on non-numeric text,
                            // which parseXml does not wrap; attributes that are absent stay as a
                            // new AccountBalance has them.
                            balance.setBalanceValue(Double.parseDouble(value));
                        } else if (XMLHttpResponse.ACCOUNT_BALANCE_CURRENCY_UNIT.equals(attrName)) {
                            balance.setCurrencyUnit(value);
                        }
                    }

                    // A new AccountBalance replaces the previous one even when none of its
                    // attributes were recognised.
                    setAccountBalance(balance);
                }
				else if (XMLHttpResponse.FACE_ENROLLMENT.equalsIgnoreCase(name)){
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        String attrName = parser.getAttributeName(i);
                        String value = parser.getAttributeValue(i);
                        if (XMLHttpResponse.FACE_MODEL_ID.equals(attrName)) {
                            this.faceModelId = value;
                        } else if (XMLHttpResponse.FACE_SAMPLES_QUALITY.equals(attrName)) {
                            this.faceSamplesQuality = Double.parseDouble(value);
                        }
                    }
                }
				else if (XMLHttpResponse.FACE_RECOGNITION.equalsIgnoreCase(name)){
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        String attrName = parser.getAttributeName(i);
                        String value = parser.getAttributeValue(i);

                        if (XMLHttpResponse.FACE_ANTISPOOFING_MODE.equals(attrName)) {
                            this.faceAntiSpoofingMode = value;
                        } else if (XMLHttpResponse.FACE_ANTISPOOFING_RESULT.equals(attrName)) {
                            // Boolean.valueOf yields true only for a case-insensitive "true", so
                            // any other text stores false.
                            this.faceAntiSpoofingResult = Boolean.valueOf(value);
                        } else if (XMLHttpResponse.FACE_HAS_AUTHENTICATED.equals(attrName)) {
                            this.faceAuthenticated = Boolean.valueOf(value);
                        } else if (XMLHttpResponse.FACE_SAMPLES_QUALITY.equals(attrName)) {
                            this.faceSamplesQuality = Double.parseDouble(value);
                        } else if (XMLHttpResponse.FACE_SAMPLES_QUALITY_SIMILARITY.equals(attrName)) {
                            this.faceSamplesQualitySimilarity = Double.parseDouble(value);
                        } else if (XMLHttpResponse.FACE_SCORE.equals(attrName)) {
                            this.faceScore = Double.parseDouble(value);
                        }
                    }
                }
			}
		} while (parser.getEventType() != XmlPullParser.END_TAG || !parser.getName().equals(XMLHttpResponse.DP4MOBILE));
	}

    @Override
	public DPNetworkRequest.Protocol getProtocol() {
		return DPNetworkRequest.Protocol.DP4MOBILE;
	}

	public int getRetCode() {
		return retCode;
	}

    public String getServerTime() {
        return serverTime;
    }

    /**
     * A null response is ignored and leaves all fields unchanged; otherwise the string becomes
     * bytes in the platform default charset and is parsed into this same instance.
     */
    public void parseString(String response) throws DPAPPSFrameworkException {
        if (response != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(response.getBytes());
            parseXml(bais);
        }
	}

	public void setInstanceActivationMessages(String instanceActivationMessages) {
		this.instanceActivationMessages = instanceActivationMessages;
	}

    public void setLicenseActivationMessages(String licenseActivationMessages) {
        this.licenseActivationMessages = licenseActivationMessages;
    }

    public void setMessage(String message) {
		this.message = message;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    @Override
	public String toString() {
		// The XStrings format string receives the return code, message and server time in that
		// order, so its placeholders must accept an int followed by two strings.
		return String.format(XStrings.toStringFormat(), this.retCode,
                this.message, this.serverTime);
	}

    private void setPendingTransactionList(ArrayList<Transaction> pendingTransactionList) {
        this.pendingTransactionList = pendingTransactionList;
    }

    private void setClientCreatedPendingTransactionList(ArrayList<Transaction> clientCreatedPendingTransactionList) {
        this.clientCreatedPendingTransactionList = clientCreatedPendingTransactionList;
    }

    private void setPastTransactionList(ArrayList<Transaction> pastTransactionList) {
        this.pastTransactionList = pastTransactionList;
    }

    private void setAccountBalance(AccountBalance balance) {
        this.accountBalance = balance;
    }

    @Override
    public DPNetworkParser parseCopy(String response) throws DPAPPSFrameworkException {
        // Parses into a copy so this instance stays unchanged; the copy starts with all of this
        // parser's values, so anything the new response lacks is inherited from the earlier one.
        DP4MobileParser parser = new DP4MobileParser(this);
        parser.parseString(response);

        return parser;
    }
}
